/*
 * Builds query URLs on a base URL taken from resources, percent-encoding each parameter, and hands
 * them to one generic get(). The blocking read and the Gson parse are deferred until a subscriber
 * subscribes. Subscribers choose the thread where results arrive, since nothing here switches back
 * to the main thread.
 */
package com.lordenor.ewm.network;

import android.content.Context;

import com.google.gson.Gson;
import com.lordenor.ewm.R;
import com.lordenor.ewm.beans.ProductResult;
import com.lordenor.ewm.beans.ShopResult;
import com.lordenor.ewm.beans.UpgradeResult;
import com.lordenor.ewm.helper.ChannelManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The app's server. Each call is a stream that runs its HTTP GET on the io scheduler and emits
 * the JSON answer parsed into its bean; a failed request ends the stream with an error.
 */
public class ApiClient {

	private final Context context;
	private final String baseUrl;
	private final Gson gson = new Gson();

	public ApiClient(Context context) {
		this.context = context;
		baseUrl = context.getString(R.string.app_server_base_url);
	}

	/**
	 * The version code and channel are read right away, on the calling thread, not at
	 * subscription.
	 */
	public Observable<UpgradeResult> getUpgrade() {
		ChannelManager channelManager = new ChannelManager();
		int versionCode = channelManager.getVersionCode(context, context.getPackageName());
		return get("upgrade?version=" + versionCode + "&channel=" + encode(channelManager.getChannel(context)),
				UpgradeResult.class);
	}

	public Observable<ShopResult> getShop(String link) {
		return get("shop?link=" + encode(link), ShopResult.class);
	}

	public Observable<ProductResult> getProduct(String link, String key) {
		return get("product?link=" + encode(link) + "&key=" + encode(key), ProductResult.class);
	}

	/**
	 * Observable.just fixes the URL now, but map runs read() only on subscription, and subscribeOn
	 * moves that onto an io thread. Each new subscription repeats the request. A RuntimeException
	 * thrown by read or by Gson inside map reaches the subscriber as onError.
	 */
	private <T> Observable<T> get(String path, final Class<T> type) {
		return Observable.just(baseUrl + path)
				.subscribeOn(Schedulers.io())
				.map(new Func1<String, T>() {
					@Override
					public T call(String url) {
						return gson.fromJson(read(url), type);
					}
				});
	}

	private static String read(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200, other 2xx codes included, becomes an error before the
			// body is read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			InputStream in = connection.getInputStream();
			// The \A delimiter matches only at the start of input, so the whole body is one token
			// and next() returns all of it. An empty body has no token, hence the hasNext check.
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} catch (IOException e) {
			// Wrapped as unchecked because Func1.call cannot throw checked exceptions.
			throw new RuntimeException(e);
		} finally {
			if (connection != null) {
				// Runs on success and on failure alike, releasing the connection.
				connection.disconnect();
			}
		}
	}

	private static String encode(String value) {
		try {
			// A null value becomes an empty parameter, so a null link gives "shop?link=".
			// URLEncoder turns spaces into '+'.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
