package com.lordenor.ewm.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.lordenor.ewm.App;
import com.lordenor.ewm.AppComponent;

/**
 * Base of every screen: takes the application's component and lets the screen inject itself
 * before its views are set.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected AppComponent component;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = ((App) getApplication()).getComponent();
        injectDependencies();
    }

    protected abstract void injectDependencies();

    /** Shows the screen full screen, as the picture screens are. */
    protected void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The screens' generated subclasses look their views up through AndroidAnnotations' HasViews,
     * whose findViewById returns a plain View; the platform's returns a type parameter.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /** The toolbar's up arrow closes the screen, back to the one that opened it. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
