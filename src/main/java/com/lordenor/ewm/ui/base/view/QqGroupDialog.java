/*
 * A dialog that shows the view_qq_group layout, using DialogTheme unless a theme is passed in. The
 * content is set in the constructor, so it is ready before show().
 */
package com.lordenor.ewm.ui.base.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;

import com.lordenor.ewm.R;

public class QqGroupDialog extends Dialog {

    public QqGroupDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public QqGroupDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setupLayout();
    }

    private void setupLayout() {
        setContentView(R.layout.view_qq_group);
    }
}
