/*
 * Encodes text into a QR code bitmap and saves bitmaps as JPEG files that are then added to the
 * device gallery. The two public methods wrap these steps in RxJava Observables that subscribe on
 * the io scheduler and observe on the Android main thread. The storage field must be set through
 * QrImageSaverInjector before any save, since the file path comes from it.
 */
package com.lordenor.ewm.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QrImageSaver
{
	/**
	 * Package-private so QrImageSaverInjector can assign it; it stays null until injection runs.
	 */
	FileStorage storage;
	private Context context;

	public QrImageSaver(Context context)
	{
		this.context = context;
	}

	/**
	 * The map step comes after observeOn, so the encoding runs on the main thread together with
	 * the subscriber. The emitted bitmap can be null if encoding fails.
	 */
	public Observable<Bitmap> generateQrCode(String text, final int width, final int height)
	{
		return Observable.just(text)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<String, Bitmap>()
				{
					@Override
					public Bitmap call(String s)
					{
						return encodeQrBitmap(s, width, height);
					}
				})
				.asObservable();
	}

	/**
	 * Emits true when the file was written and its gallery insert finished without throwing, and
	 * false on any exception while writing.
	 */
	public Observable<Boolean> saveBitmapAsync(Bitmap bitmap)
	{
		return Observable.just(bitmap)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<Bitmap, Boolean>()
				{
					@Override
					public Boolean call(Bitmap bitmap)
					{
						return saveBitmapToFile(bitmap);
					}
				})
				.asObservable();
	}

	/**
	 * The hints ask for UTF-8 text and a quiet zone of one module instead of ZXing's default. A
	 * WriterException is printed and null is returned.
	 */
	private Bitmap encodeQrBitmap(String text, int width, int height)
	{
		QRCodeWriter writer = new QRCodeWriter();
		Map<EncodeHintType, Object> hints = new HashMap<>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.MARGIN, 1);
		Bitmap bitmap = null;
		try
		{
			BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);
			// Pixels are stored row by row with a stride of width; for example, with width 200 the
			// point (3, 2) lands at index 403.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++)
			{
				for (int x = 0; x < width; x++)
				{
					if (bitMatrix.get(x, y))
					{
						// Set modules become 0x00000000, which is black in RGB_565 because alpha
						// is dropped; unset modules become white.
						pixels[y * width + x] = 0x00000000;
					} else
					{
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}

			bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
		} catch (WriterException e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * The file name is the current millisecond time plus ".jpg", so two saves in the same
	 * millisecond would target the same file.
	 */
	private boolean saveBitmapToFile(Bitmap bitmap)
	{
		try
		{
			// save
			String name = System.currentTimeMillis() + ".jpg";
			File file = new File(storage.getSaveDir(), name);
			FileOutputStream fos;
			fos = new FileOutputStream(file);
			try
			{
				// JPEG quality 80; the stream is closed in finally so a failed compress still
				// releases the file handle.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.flush();
			} finally
			{
				fos.close();
			}

			// insert into gallery
			insertIntoGallery(file.getAbsolutePath(), name);
		} catch (Exception e)
		{
			// 不可以写入图片
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * insertImage adds a copy to the MediaStore, and the scan broadcast indexes the saved file
	 * itself. A FileNotFoundException is only printed, so the save still counts as a success.
	 */
	private void insertIntoGallery(String absPath, String name)
	{
		try
		{
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					absPath, name, null);
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + absPath)));
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}
}
