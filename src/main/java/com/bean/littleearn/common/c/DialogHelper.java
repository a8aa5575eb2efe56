/*
 * Holds at most one Dialog per helper. showDialog builds and configures a new dialog, replacing
 * any current one, and show() then displays it, so callers call showDialog before show. Until a
 * dialog exists, dismiss does nothing and isShowing returns false.
 */
package com.bean.littleearn.common.c;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bean.littleearn.R;

/**
 * 处理 自定义Dialog 的弹出和关闭
 */
public class DialogHelper {

    private Dialog mdialog;


    public void showDialog(Context context, View dialogView, int gravity, boolean cancelable) {
        // Shorthand that uses background color 0, which ColorDrawable draws fully transparent, and
        // no animation.
        showDialog(context, dialogView, gravity, 0, false, cancelable);
    }

    /**
     *
     * @param dialogView   弹出dialog的view
     * @param gravity      弹出的位置    居下居上居左居右
     * @param bg_color       设置背景颜色
     * @param animaFade      是否设置动画
     * @param cancelable     点击外部是否可取消
     */
    public void showDialog(Context context, View dialogView, int gravity, int bg_color,
                           boolean animaFade, boolean cancelable) {
        // A finishing Activity gets no new dialog, and the previous dialog is left as it was.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // Dismisses the old dialog before its reference is overwritten, because after that nothing
        // could close it.
        dismiss();
        mdialog = new Dialog(context, R.style.MenuDialog);
        mdialog.setContentView(dialogView);
        mdialog.setCanceledOnTouchOutside(cancelable);

        Window window = mdialog.getWindow();
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(bg_color));
        if (animaFade) {
            window.setWindowAnimations(R.style.PopMenuAnimation);
        }

        WindowManager.LayoutParams lp = mdialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width, so gravity only places it along the
        // other axis; for example, BOTTOM gives a full-width bottom panel.
        lp.width = (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 1.0);
        mdialog.getWindow().setAttributes(lp);
    }



    public void show() {
        if (mdialog != null && !mdialog.isShowing()) {
            mdialog.show();
        }
    }

    public void dismiss() {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mdialog == null) {
            return false;
        } else {
            return mdialog.isShowing();
        }
    }

}
