/*
 * Collects a six-digit payment password through a bottom-anchored dialog with six display cells
 * and a twelve-key grid keypad. setView fills two parallel lists that the inline adapter reads to
 * label the keys, and the grid click listener writes digits into the cells by moving currentIndex.
 * A text watcher on the sixth cell builds the password and hands it to the OnPasswordInputFinish
 * listener. The pay_pass flag decides whether a completed entry is accepted and where the change
 * and forget links lead. Cancel and dismiss events are forwarded to the same listener, so it needs
 * to be set with setOnFinishInput before either can happen.
 */
package com.lc.maihang.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.ChangePayPswActivity;
import com.lc.maihang.activity.order.ForgetPayPswActivity;
import com.lc.maihang.activity.order.ForgetPayPswPhoneVerActivity;
import com.lc.maihang.base.BaseDialog;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KeyboardDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private TextView[] tvList;
    /**
     * False means no payment password exists yet: a completed entry is rejected and the links lead
     * to setting one.
     */
    private boolean pay_pass;
    /**
     * Index of the last filled cell: -1 when empty and 5 when all six are filled; typing
     * pre-increments it and deleting post-decrements it.
     */
    private int currentIndex = -1;             //用于记录当前输入密码格位置
    public String type;
    private TextView tvContext;

    public String getStrPassword() {
        return strPassword;
    }

    /**
     * Concatenation of the six cells, rebuilt only when the sixth cell receives a digit; null
     * until then.
     */
    private String strPassword;
    public OnPasswordInputFinish onPasswordInputFinish;

    /**
     * Key labels by grid position: positions 0 to 8 hold "1" to "9", 9 and 11 hold empty strings,
     * and 10 holds "0".
     */
    private ArrayList<Map<String, String>> valueList;
    /**
     * Letter subtitles: entries 0 to 7 hold ABC through WXYZ and the rest are empty maps; the
     * adapter reads this list one position behind.
     */
    private ArrayList<Map<String, String>> valueList1;
    private GridView gridView;

    public KeyboardDialog(Context context, boolean pay_pass, String type) {
        super(context);
        this.pay_pass = pay_pass;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_keyboard);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.keyboard_cancel).setOnClickListener(this);
        tvContext = (TextView) findViewById(R.id.keyword_changepsw);
        tvContext.setOnClickListener(this);
        tvContext.setText(pay_pass == false ? "设置密码" : "修改密码");
        findViewById(R.id.keyword_forgetpsw).setOnClickListener(this);
        valueList = new ArrayList<>();
        valueList1 = new ArrayList<>();

        // The cells stay in display order because the typing index and the final concatenation
        // both walk them from 0 to 5.
        tvList = new TextView[6];
        tvList[0] = (TextView) findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) findViewById(R.id.tv_pass6);

        gridView = ((GridView) findViewById(R.id.gv_keybord));
        setView();
        // Watching only the last cell is enough because digits fill the cells strictly in order,
        // so the sixth cell gets text only once all six are filled.
        tvList[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 1 means a digit was typed; clearing the cell to empty also fires this
                // watcher but is ignored here, so a reset never resubmits.
                if (s.toString().length() == 1) {
                    strPassword = "";
                    for (int i = 0; i < 6; i++)
                        strPassword += tvList[i].getText().toString().trim();
                    if (onPasswordInputFinish != null) {
                        // With no password set, the completed entry is discarded and the cells
                        // reset instead of calling inputFinish; this check runs only when a
                        // listener is present.
                        if (pay_pass == false) {
                            UtilToast.show("您还没有设置支付密码,请先设置支付密码");
                            clearPassWord();
                            return;
                        }

                        onPasswordInputFinish.inputFinish(strPassword);

                    }
                }
            }
        });
        // Registering the dialog as its own listener sends both events to onPasswordInputFinish
        // through onCancel and onDismiss.
        setOnDismissListener(this);
        setOnCancelListener(this);

    }

    /**
     * Only the flag read on completion and on link clicks changes; the link text chosen in
     * onCreate stays as it was.
     */
    public void setPat_passType(boolean pat_pass) {
        this.pay_pass = pat_pass;

    }

    @Override
    public void onClick(View v) {
        // Every branch, and any other clicked view, ends in dismiss, which in turn fires onDismiss
        // and the listener's dismiss callback.
        switch (v.getId()) {
            case R.id.keyboard_cancel:
                onPasswordInputFinish.cancel();
                dismiss();
                break;
            case R.id.keyword_changepsw:
                if (pay_pass == false) {
                    // Without a password, the change link opens ForgetPayPswActivity with type 1;
                    // otherwise it opens the change screen and passes the flag as pswType.
                    getContext().startActivity(new Intent(getContext(), ForgetPayPswActivity.class).putExtra("type", 1));
                } else {
                    getContext().startActivity(new Intent(getContext(), ChangePayPswActivity.class).putExtra("pswType", pay_pass));
                }
                dismiss();
                break;
            case R.id.keyword_forgetpsw:
                if (pay_pass == false) {
                    UtilToast.show("您还没有设置支付密码,请先设置支付密码");
                } else {
                    getContext().startActivity(new Intent(getContext(), ForgetPayPswPhoneVerActivity.class));

                }
                dismiss();
                break;
        }
        dismiss();
    }

    public final class ViewHolder {
        public TextView btnKey;
        public TextView btnWord;
        public RelativeLayout rlBg;
        public RelativeLayout rlIv;
    }

    private void setView() {
        // i runs from 1 to 12, so each key is added at grid position i - 1; for example, i = 11
        // lands at position 10 with the label "0".
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            Map<String, String> map1 = new HashMap<String, String>();
            // Only i from 1 to 8 gets letters, which are stored at list index i - 1.
            if (i < 10) {
                if (i == 1) {
                    map1.put("word", "ABC");
                } else if (i == 2) {
                    map1.put("word", "DEF");
                } else if (i == 3) {
                    map1.put("word", "GHI");
                } else if (i == 4) {
                    map1.put("word", "JKL");
                } else if (i == 5) {
                    map1.put("word", "MNO");
                } else if (i == 6) {
                    map1.put("word", "PQRS");
                } else if (i == 7) {
                    map1.put("word", "TUV");
                } else if (i == 8) {
                    map1.put("word", "WXYZ");
                }
                map.put("name", String.valueOf(i));
            } else {
                if (i == 10) {
                    map.put("name", "");
                } else if (i == 12) {
                    map.put("name", "");
                } else if (i == 11) {
                    map.put("name", String.valueOf(0));
                }
            }
            valueList.add(map);
            valueList1.add(map1);
        }
//新建适配器
        gridView.setAdapter(adapter);
//添加事件监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 8 and 10 type a digit, position 9 does nothing, and position 11
                // deletes.
                if (position < 11 && position != 9) {
                    // The pre-increment moves to the next empty cell: from -1 the first digit goes
                    // into cell 0, and once currentIndex reaches 5 further digits are ignored.
                    if (currentIndex >= -1 && currentIndex < 5) {
                        tvList[++currentIndex].setText(valueList.get(position).get("name"));
                    }
                } else {
                    if (position == 11) {
                        // Clears the last filled cell and steps back. At -1 the test becomes -2 >=
                        // -1 and fails, so delete on an empty entry does nothing.
                        if (currentIndex - 1 >= -1) {
                            tvList[currentIndex--].setText("");
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds each key from valueList and valueList1 and reuses inflated rows through the
     * ViewHolder stored as the view tag.
     */
    BaseAdapter adapter = new BaseAdapter() {

        public int getCount() {
            return valueList.size();
        }

        public Object getItem(int item) {
            return valueList.get(item);
        }

        public long getItemId(int id) {
            return id;
        }

        //创建View
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_gride, null);
                // Scaling runs once per inflated view; recycled views were already scaled when
                // they were first created.
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
                holder = new ViewHolder();
                //从布局文件中获取名称显示控件
                holder.btnKey = (TextView) convertView.findViewById(R.id.btn_keys);
                holder.btnWord = (TextView) convertView.findViewById(R.id.btn_words);
                holder.rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
                holder.rlIv = (RelativeLayout) convertView.findViewById(R.id.rl_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
//填充数据
            holder.btnKey.setText(valueList.get(position).get("name"));
            if (position >= 0) {
                try {
                    holder.rlIv.setVisibility(View.GONE);
                    // Reading one position behind gives the phone layout: position 1 (key "2")
                    // shows ABC and position 8 (key "9") shows WXYZ. At position 0 the index -1
                    // throws and the empty catch skips the letters, so key "1" gets none.
                    holder.btnWord.setText(valueList1.get(position - 1).get("word"));
                } catch (Exception e) {

                }
            }
            // The blank key at position 9 is disabled and given its own background; the grid
            // listener ignores it as well.
            if (position == 9) {
                holder.rlIv.setVisibility(View.GONE);
                holder.btnKey.setBackgroundResource(R.drawable.selector_key_del);
                holder.btnKey.setEnabled(false);
                holder.rlBg.setBackgroundColor(getContext().getResources().getColor(R.color.rl_bg));
            }
            if (position == 10) {
                holder.rlIv.setVisibility(View.GONE);
                holder.btnKey.setGravity(Gravity.CENTER);
            }
            // Only the position-11 key shows rlIv.
            if (position == 11) {
                holder.rlIv.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    };

    /**
     * Returns this so the listener can be chained after the constructor.
     */
    public KeyboardDialog setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
        return this;
    }

    /**
     * inputFinish receives the six-character string; cancel and dismiss mirror the dialog's own
     * events.
     */
    public interface OnPasswordInputFinish {
        void inputFinish(String psw);

        void cancel();

        void dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onPasswordInputFinish.cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        onPasswordInputFinish.dismiss();
    }

    /**
     * Resets the cells and the index together; leaving currentIndex at 5 would block all further
     * typing.
     */
    public void clearPassWord() {
        for (int i = 0; i < tvList.length; i++) {
            tvList[i].setText("");
        }
        currentIndex = -1;
    }
}
