/*
 * Builds a prompt dialog from the privacy_tishidialog layout with a title, a message with
 * clickable links, an optional hint line, and yes/no buttons. Texts and listeners wait in fields
 * until onCreate copies them into views through initView, initData and initEvent, in that order,
 * because views must be found before text and listeners can be set on them. With type 0 (the
 * default) the quxiao row shows and the hint hides. Any other type hides quxiao, shows the hint
 * only when status is nonzero, and blocks cancelling. Type 3 also disables the yes button under a
 * countdown.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrinix.hkrt.sharebenifit.R;

/**
 * A two-button prompt dialog. Every setter and setVis must run before the first show: onCreate
 * reads these values once, and later changes are not applied.
 */
public class PrivacyTiShiDialog extends Dialog {


    /**
     * Created in initData only when type is 3 and a yes label is set.
     */
    CountDownTimer timer;
    private TextView titleTv;
    private TextView messageTv;
    private Button yes;
    private Button no;
    private LinearLayout quxiao;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    ImageView text_clone;
    int type = 0;
    int status = 0;

    TextView text_tishi;
    private String tishimessage;

    public PrivacyTiShiDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * A null label keeps the earlier one, or the layout's own text if none was given; the listener
     * is replaced even when null.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * A null label keeps the earlier one; the listener is always replaced.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setVis(int type,int status) {

        this.type = type;
        this.status = status;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_tishidialog);

        // Outside touches never dismiss, even for type 0, which stays cancellable by back.
        setCanceledOnTouchOutside(false);

        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }

            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initData() {
        //如果用户自定了title和message
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (tishimessage != null) {

            text_tishi.setText(tishimessage);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
            // Link handling is attached only when a message is given, which lets links in it
            // respond to taps.
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        //如果设置按钮的文字
        if (yesStr != null) {
            if (type==3) {

                // Runs 6 s with a tick each second. Integer division truncates, so 5999 ms left
                // shows as "5s". The button stays grey and disabled until onFinish.
                timer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long l) {

                        yes.setEnabled(false);
                        yes.setText(yesStr+ "(" + l / 1000 + "s" + ")");
                        yes.setTextColor(Color.parseColor("#7D7D7D"));
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the button and restores the plain label and the blue colour.
                        yes.setEnabled(true);
                        yes.setText(yesStr);
                        yes.setTextColor(Color.parseColor("#38ADFF"));
                    }
                }.start();
            }else {
                yes.setText(yesStr);

            }
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        quxiao = findViewById(R.id.quxiao);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        text_tishi = findViewById(R.id.text_tishi);

        if (type==0) {
            quxiao.setVisibility(View.VISIBLE);
            text_tishi.setVisibility(View.GONE);
        } else {
            quxiao.setVisibility(View.GONE);
            if (status!=0){
                text_tishi.setVisibility(View.VISIBLE);
            }else {
                text_tishi.setVisibility(View.GONE);
            }
            // For any nonzero type, the back key also no longer closes the dialog.
            setCancelable(false);
        }
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);



        text_clone = findViewById(R.id.text_clone);

        // Closes the dialog without calling either listener.
        text_clone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });


    }

    /**
     * Visible only when both type and status are nonzero, because otherwise initView hides
     * text_tishi.
     */
    public void setTiShiMessage(String tishimessage) {
        this.tishimessage = tishimessage;

    }

    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument lands here and only stores the
     * text for the title view, without setting the window title.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }
}
