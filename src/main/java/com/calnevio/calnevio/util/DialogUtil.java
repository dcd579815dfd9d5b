/*
 * Builds the app's custom dialogs, all on NoFrameDialogStyle: a spinning progress indicator, an
 * empty bottom-anchored shell, a product share card, a message dialog with up to three buttons, a
 * payment choice and a version update prompt. Click, cancel and dismiss handling goes to small
 * listener classes that receive the Dialog and, where given, the caller's listener. Methods named
 * create return an unshown dialog for the caller to show, while the show methods display it
 * themselves. showUpdateDialog suppresses duplicates through the package-visible
 * updateDialogShowing flag, which it sets before showing and DialogDismissListener clears on
 * dismissal.
 */
package com.calnevio.calnevio.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calnevio.calnevio.R;
import com.calnevio.calnevio.activity.BaseActivity;
import com.calnevio.calnevio.model.ProductInfo;
import com.calnevio.calnevio.model.VersionInfo;
import com.calnevio.calnevio.url.AppConstants;

public final class DialogUtil
{
    /**
     * Returns an unshown dialog whose image_view spins one full turn per second indefinitely; the
     * caller must call show.
     */
    public static Dialog createProgressDialog(BaseActivity activity)
    {
        final Dialog dialog = new Dialog(activity, R.style.NoFrameDialogStyle);
        // Both pivots are 0.5 relative to the view itself, so the image rotates about its own
        // centre.
        final Animation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        // A linear interpolator keeps the angular speed constant, so each repeat joins the next
        // without easing.
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        final View view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_dialog_progress, null, false);
        view.findViewById(R.id.image_view).startAnimation(rotate);
        dialog.setContentView(view);
        // Both the back key and a touch outside cancel the progress dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Returns a dialog with no content that sits at the bottom edge and uses
     * BottomInBottomOutAnimation for its window. Callers must set the content view and show it.
     */
    public static Dialog createBottomDialog(BaseActivity activity)
    {
        final Dialog dialog = new Dialog(activity, R.style.NoFrameDialogStyle);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomInBottomOutAnimation);
        return dialog;
    }

    /**
     * Builds and immediately shows a share card for the product, so callers get no Dialog
     * reference to dismiss it themselves.
     */
    public static void showShareDialog(BaseActivity activity, ProductInfo product)
    {
        final Dialog dialog = new Dialog(activity, R.style.NoFrameDialogStyle);
        final Window window = dialog.getWindow();
        // The share window is anchored to the top with no dimming. ShareLayoutListener then sizes
        // the root view to cover the screen below the status bar.
        window.setGravity(Gravity.TOP);
        window.setDimAmount(0f);

        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_share_dialog, null,
                false);
        // The listener runs on each global layout pass of the inflated root. It sets the root's
        // width to ScreenUtil.screenWidth and its height to screenHeight minus the status bar
        // height.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ShareLayoutListener(view,
                activity));

        final ShareDialogViewHolder holder = new ShareDialogViewHolder();
        // The holder fields are read just below, so binding has to happen first; the generated
        // ViewBinder fills them or fails on a missing id.
        ButterKnife.bind(holder, view);

        ViewGroup.LayoutParams params = holder.contentLayout.getLayoutParams();
        // The card width is the shareCardWidth value itself, truncated to whole pixels.
        params.width = (int) AppConstants.shareCardWidth;
        holder.contentLayout.setLayoutParams(params);

        params = holder.coverIv.getLayoutParams();
        // The cover is 1.2 times as tall as the card is wide, so a card width of 600 gives a cover
        // height of 720 pixels.
        params.height = (int) (AppConstants.shareCardWidth * 1.2f);
        holder.coverIv.setLayoutParams(params);

        ImageLoader.loadImageResized(ImageLoader.ImageSize.Large, holder.coverIv, product.getImgUrl(),
                R.drawable.default_share_cover, R.drawable.default_share_cover);
        holder.nameTv.setText(product.getProductName());
        holder.salePriceTv.setText(FormatUtils.formatAmount(product.getSalePrice()));

        // The close button only dismisses the dialog and starts no share.
        holder.closeBtn.setOnClickListener(new DialogCloseListener(dialog));
        // The circle button shares to Moments, the other button to a chat.
        holder.weiXinCircleBtn.setOnClickListener(new WeixinCircleShareClickListener(activity, product,
                dialog));
        holder.weiXinBtn.setOnClickListener(new WeixinFriendShareClickListener(activity, product, dialog));

        // Content is attached only after the card and cover sizes have been set on their
        // LayoutParams.
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Resolves each button resource id to its string, then delegates to
     * createMessageDialogWithText. A null id array becomes a null text array, which produces a
     * dialog with every button hidden.
     */
    public static Dialog createMessageDialog(
            BaseActivity activity,
            int msgResid,
            @Size(max=3, min=1) int[] buttonsResIds,
            int defaultButtonIndex,
            DialogInterface.OnClickListener listener
    )
    {
        String[] buttonsText = null;
        if (buttonsResIds != null) {
            buttonsText = new String[buttonsResIds.length];
            for (int i=0; i<buttonsResIds.length; ++i) {
                buttonsText[i] = activity.getResources().getString(buttonsResIds[i]);
            }
        }
        return createMessageDialogWithText(
                activity,
                activity.getString(msgResid),
                buttonsText,
                defaultButtonIndex,
                listener
        );
    }

    /**
     * Returns an unshown dialog built from layout_message_dialog. A single DialogButtonListener is
     * attached to all three buttons and is given the caller's listener, the dialog and the three
     * button views.
     */
    public static Dialog createMessageDialogWithText(
            BaseActivity activity,
            String msg,
            @Size(max=3, min=1) String[] buttonTexts,
            int defaultButtonIndex,
            DialogInterface.OnClickListener listener
    )
    {
        final Dialog dialog = new Dialog(activity, R.style.NoFrameDialogStyle);
        dialog.setContentView(R.layout.layout_message_dialog);

        final TextView msgTv = (TextView) dialog.findViewById(R.id.message_tv);
        final TextView leftBtn = (TextView) dialog.findViewById(R.id.button_left);
        final TextView midBtn = (TextView) dialog.findViewById(R.id.button_middle);
        final TextView rightBtn = (TextView) dialog.findViewById(R.id.button_right);

        final DialogButtonListener clickListener = new DialogButtonListener(listener, dialog,
                leftBtn, midBtn, rightBtn);

        msgTv.setText(msg);
        leftBtn.setOnClickListener(clickListener);
        midBtn.setOnClickListener(clickListener);
        rightBtn.setOnClickListener(clickListener);

        // The number of texts chooses the layout. 0 hides every button. 1 shows only the left
        // button on the single-button background. 2 shows left and middle. 3 shows all three. A
        // longer array falls to default, so all three buttons keep the layout's own text and
        // backgrounds.
        switch (buttonTexts == null ? 0 : buttonTexts.length) {
          case 0:
              leftBtn.setVisibility(View.GONE);
              midBtn.setVisibility(View.GONE);
              rightBtn.setVisibility(View.GONE);
              break;
          case 1:
              ThreadChecker.setBackgroundResource(leftBtn, R.drawable.dialog_one_btn_bg);
              midBtn.setVisibility(View.GONE);
              rightBtn.setVisibility(View.GONE);
              leftBtn.setText(buttonTexts[0]);
              break;
          case 2:
              // With two buttons, index 0 gives the left button the default background and index 1
              // gives it to the middle button. Any other value, such as -1, styles neither as
              // default.
              if (defaultButtonIndex == 0) {
                  ThreadChecker.setBackgroundResource(leftBtn, R.drawable.dialog_left_btn_default_bg);
                  ThreadChecker.setBackgroundResource(midBtn, R.drawable.dialog_right_btn_bg);
              } else if (defaultButtonIndex == 1) {
                  ThreadChecker.setBackgroundResource(leftBtn, R.drawable.dialog_left_btn_bg);
                  ThreadChecker.setBackgroundResource(midBtn, R.drawable.dialog_right_btn_default_bg);
              } else {
                  ThreadChecker.setBackgroundResource(leftBtn, R.drawable.dialog_left_btn_bg);
                  ThreadChecker.setBackgroundResource(midBtn, R.drawable.dialog_right_btn_bg);
              }

              // The middle view carries the right-hand background here, so the visible pair reads
              // as a left/right split.
              rightBtn.setVisibility(View.GONE);
              leftBtn.setText(buttonTexts[0]);
              midBtn.setText(buttonTexts[1]);
              break;
          case 3:
              // With three buttons, defaultButtonIndex is not consulted; the buttons get fixed
              // left, middle and right backgrounds.
              ThreadChecker.setBackgroundResource(leftBtn, R.drawable.dialog_left_btn_bg);
              ThreadChecker.setBackgroundResource(midBtn, R.drawable.dialog_middle_btn_bg);
              ThreadChecker.setBackgroundResource(rightBtn, R.drawable.dialog_right_btn_bg);
              leftBtn.setText(buttonTexts[0]);
              midBtn.setText(buttonTexts[1]);
              rightBtn.setText(buttonTexts[2]);
              break;
          default:
              break;
        }
        // Cancellation by back key or outside touch goes to DialogCancelListener, which is built
        // with the same caller listener the buttons use.
        dialog.setOnCancelListener(new DialogCancelListener(listener));

        ThreadChecker.setBackgroundResource(msgTv, R.drawable.dialog_msg_bg);

        return dialog;
    }

    /**
     * Shows the payment choice at once. PayChoiceListener receives both buttons, the dialog and
     * the caller's listener, and cancellation goes to CancelDialogListener with that same
     * listener.
     */
    public static void showPayDialog(BaseActivity activity,
            DialogInterface.OnClickListener listener)
    {
        final Dialog dialog = new Dialog(activity, R.style.NoFrameDialogStyle);
        dialog.setContentView(R.layout.layout_pay_dialog);

        final TextView aliBtn = (TextView) dialog.findViewById(R.id.alipay_pay_btn);
        final TextView wxBtn = (TextView) dialog.findViewById(R.id.weixin_pay_btn);

        final PayChoiceListener clickListener = new PayChoiceListener(listener, dialog, aliBtn, wxBtn);

        aliBtn.setOnClickListener(clickListener);
        wxBtn.setOnClickListener(clickListener);

        dialog.setOnCancelListener(new CancelDialogListener(listener));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Set just before an update dialog is shown and reset by DialogDismissListener, so this method
     * keeps at most one update dialog open.
     */
    static boolean updateDialogShowing = false;
    /**
     * Returns without doing anything while an earlier update dialog from this method is still
     * open.
     */
    public static void showUpdateDialog(BaseActivity activity, @NonNull VersionInfo versionInfo)
    {
        if (!updateDialogShowing) {
            final Dialog dialog = new Dialog(activity, R.style.NoFrameDialogStyle);

            dialog.setContentView(R.layout.layout_update_version);
            final TextView versionDescriptionTv = (TextView) dialog.findViewById(R.id.version_description_tv);
            final Button ignoreBtn = (Button) dialog.findViewById(R.id.button_ignore);
            final Button updateBtn = (Button) dialog.findViewById(R.id.button_update);

            // A mandatory update hides the ignore button and gives the update button the
            // dialog_btn_area_bg background in place of the right-hand one.
            if (versionInfo.isMustUpdate()) {
                ThreadChecker.setBackgroundResource(updateBtn, R.drawable.dialog_btn_area_bg);
                ignoreBtn.setVisibility(View.GONE);
            } else {
                ThreadChecker.setBackgroundResource(updateBtn, R.drawable.dialog_right_btn_bg);
            }
            ThreadChecker.setBackgroundResource(ignoreBtn, R.drawable.dialog_left_btn_bg);

            // new_version_description is filled with the installed version name first and the
            // offered version name second.
            versionDescriptionTv.setText(String.format(activity.getString(R.string.new_version_description), ThreadChecker.getCurrentVersionName(),
                    versionInfo.getVersionName()));

            ignoreBtn.setOnClickListener(new DismissClickListener(dialog));
            // UpdateClickListener opens the download page and dismisses the dialog only for
            // optional updates, so a mandatory prompt stays on screen after the tap.
            updateBtn.setOnClickListener(new UpdateClickListener(versionInfo, dialog));

            // A mandatory prompt ignores the back key and outside touches. Only the optional
            // prompt can be cancelled, and cancelling it calls VersionManager.clearStaleVersion
            // through UpdateCancelListener.
            if (versionInfo.isMustUpdate()) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            } else {
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new UpdateCancelListener());
            }

            // Cancelling a Dialog also dismisses it, so every way of closing the prompt passes
            // through this listener and clears updateDialogShowing.
            dialog.setOnDismissListener(new DialogDismissListener());

            updateDialogShowing = true;
            dialog.show();
        }

    }


    /**
     * View holder for the share card; its fields stay null until ButterKnife.bind runs the
     * generated ViewBinder against the inflated layout.
     */
    protected static final class ShareDialogViewHolder
    {
        @Bind(R.id.content_ll)
        protected LinearLayout contentLayout;
        @Bind(R.id.close_btn)
        protected View closeBtn;
        @Bind(R.id.product_cover_iv)
        protected ImageView coverIv;
        @Bind(R.id.product_name_tv)
        protected TextView nameTv;
        @Bind(R.id.product_sale_price_tv)
        protected TextView salePriceTv;
        @Bind(R.id.share_weixin_circle_btn)
        protected View weiXinCircleBtn;
        @Bind(R.id.share_weixin_btn)
        protected View weiXinBtn;


    }
}
