/*
 * Shows a list of cities fetched from the server, sorted by pinyin, with a side letter bar that
 * scrolls the list to a letter. When a city is tapped, it is stored in static fields of
 * BaseApplication, announced as a CityEvent on EventBus, and the screen closes. The field list is
 * shared between the request callback and the adapter: initView builds the adapter on it before
 * the request runs, and the callback refills it. A set of static helpers turns Chinese text into
 * capitalized toneless pinyin, and they settle polyphonic characters with pinyinMap, which
 * initPinyin must fill first.
 */
package com.lc.maihang.activity.home;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.HomeCityAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.HomeCityListPost;
import com.lc.maihang.eventbus.CityEvent;
import com.lc.maihang.model.CityModel;
import com.lc.maihang.utils.pinyin.ChineseSortUtil;
import com.lc.maihang.utils.pinyin.Cn2Spell;
import com.lc.maihang.view.FriendQuickIndexBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.greenrobot.eventbus.EventBus;

public class HomeCityListActivity extends BaseActivity {
    private static long count;
    /**
     * The adapter is built on this same list in initView; onSuccess clears it, refills it, sorts
     * it in place, then hands it back with setNewData.
     */
    private List<CityModel.CityItemData> list = new ArrayList<>();
    private HomeCityAdapter adapter;
    @BoundView(R.id.city_recyclerview)
    private RecyclerView recyclerView;

    /**
     * onSuccess dereferences adapter, so initView must have run before the request is executed;
     * onAsyLayoutInit keeps that order.
     */
    private HomeCityListPost cityListPost=new HomeCityListPost(new AsyCallBack<CityModel>() {
        @Override
        public void onSuccess(String toast, int type, CityModel model) throws Exception {
            // Only a 200 response with non-empty data replaces the rows; any other code leaves the
            // list as it was.
            if (model.code==200){
                list.clear();
                if (model.data!=null&&model.data.size()>0){
                    list.addAll(model.data);
                    for (int i = 0; i < list.size(); i++) {
                        String py = Cn2Spell.getPinYin(list.get(i).area_name);
                        Log.e("拼音py",   list.get(i).area_name + py + "----");

                    }
                    // The list is sorted in place before it reaches the adapter, and the letter
                    // bar's scan below depends on rows being grouped by first letter in this
                    // order.
                    ChineseSortUtil.sortList(list);


                    for (int i = 0; i < list.size(); i++) {
                        Log.e("排序",  list.get(i).getPinyin() + "-333--");
                    }
                    adapter.setNewData(list);

                }
            }
            // This check runs after every success response, so a non-200 code or an empty data
            // array both end in the empty state.
            if (adapter.getData().size()==0){
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTv.setText("暂无城市数据~");
                emptyIv.setImageResource(R.mipmap.empty_iv_2);
                recyclerView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onFail(String toast, int rspCode) throws Exception {
            // A failed request always shows the empty state and hides the list, even if rows from
            // earlier are still loaded.
            super.onFail(toast, rspCode);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTv.setText("暂无城市数据~");
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            recyclerView.setVisibility(View.GONE);
        }
    });
    private String activity_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through the async variant, and the bound views are first used in
        // onAsyLayoutInit.
        setContentViewAsy(R.layout.activity_home_city_layout);
    }




    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择城市");
        initView();
        // The request runs only after initView, so the adapter and listeners exist before any
        // result arrives.
        cityListPost.execute();

    }

    /**
     * Kept as a field because moveToPosition reads the first and last visible positions from it.
     */
    private LinearLayoutManager linearLayoutManager;
    private void initView() {
        linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomeCityAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's data rather than the field, and casts because
                // the listener passes a raw adapter.
                List data = adapter.getData();
                String cityName = ((CityModel.CityItemData) data.get(position)).area_name;
                String cityId = ((CityModel.CityItemData) data.get(position)).area_id;

                Log.e("点击城市",cityName+"-----");
                CityEvent cityEvent=new CityEvent();
                cityEvent.cityId=cityId;
                cityEvent.cityName=cityName;

                // Writing the static fields lets screens opened later read the choice, for example
                // the shop list's initial city_id; the event reaches listeners that already exist.
                BaseApplication.city_id=cityId;
                BaseApplication.city_name=cityName;
                EventBus.getDefault().post(cityEvent);
                finish();
            }
        });

        quickIndexBar.setOnLetterChangeListener(new FriendQuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {

                // "#" and "Z" jump to fixed positions instead of searching; with 30 rows, "#"
                // scrolls to 29 and "Z" to 28.
                if (letter.equals("#")){
                    recyclerView.scrollToPosition(adapter.getData().size()-1);
                    showLetter(letter);
                }else if (letter.equals("z")||letter.equals("Z")){
                    recyclerView.scrollToPosition(adapter.getData().size()-2);
                    showLetter(letter);
                }
                else{
                    // Scans from the top for the first row whose first letter matches, ignoring
                    // case, and stops at the first hit. showLetter runs only for non-matching rows
                    // passed on the way. A letter matching row 0 scrolls without the overlay, and
                    // a letter with no match shows the overlay without scrolling.
                    for (int i = 0; i <adapter.getData().size() ; i++) {
                        // An exception from reading a row's first letter is swallowed, so that row
                        // is skipped and the scan continues.
                        try {
                            if (!TextUtils.isEmpty(adapter.getData().get(i).area_name)){
                                String firstLetter=adapter.getData().get(i).getFirstLetter().charAt(0)+"";
                                if (firstLetter.equalsIgnoreCase(letter)){
                                    //定位列表
                                    moveToPosition(i);

                                    return;
                                }
                                showLetter(letter);
                            }
                        }catch (Exception e){

                        }


                    }
                }
            }
        });
    }
    /**
     * Created when the activity is constructed; showLetter uses it to schedule hiding the letter
     * overlay.
     */
    private Handler handler = new Handler();
    /**
     * 显示选中的字母
     * @param str
     */
    private void showLetter(String str) {
        //在每次显示的时候都先移除前一次的Callbacks
        handler.removeCallbacksAndMessages(null);
        // Because all pending messages are removed first, quick letter changes keep the overlay up
        // until 500 ms after the last one.
        mBrandTvLetter.setVisibility(View.VISIBLE);
        mBrandTvLetter.setText(str);
        //一定时间后隐藏字母，注意需要把runnable对象传进去
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBrandTvLetter.setVisibility(View.GONE);
            }
        },500);
    }

    /**
     * Set when the target lies below the visible rows; the scroll listener consumes it once to
     * finish the alignment.
     */
    private boolean move;
    /**
     * Brings row n to the top of the list. With first visible 5 and last visible 12: n=3 uses
     * scrollToPosition, which brings it in at the top edge; n=8 scrolls by the top of child 3,
     * which lifts it to the top; n=20 scrolls it into view and sets move, so the next onScrolled
     * lifts it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void moveToPosition( int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem ){
            recyclerView .scrollToPosition(n);
        }else if ( n <= lastItem ){
            // getChildAt counts only attached children starting at the first visible row, hence
            // the index n - firstItem.
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        }else{
            recyclerView .scrollToPosition(n);
            move = true;
        }

        // setOnScrollListener replaces the listener from the previous call, so only the latest n
        // is corrected.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (move) {
                    move = false;
                    int offset = n- linearLayoutManager.findFirstVisibleItemPosition();
                    // After the jump, the target may not sit among the attached children, so the
                    // offset is bounds-checked before getChildAt.
                    if ( 0 <= offset && offset < recyclerView.getChildCount()){
                        int top = recyclerView.getChildAt(offset).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @BoundView(R.id.city_brand_tv_letter)
    private TextView mBrandTvLetter;

    @BoundView(R.id.lay)
    private TextView overlay;

    @BoundView(R.id.city_quickIndexBar)
    private FriendQuickIndexBar quickIndexBar;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    /**
     * Builds a pinyin string one char at a time. Chars up to 128 are copied as they are. Other
     * chars get toneless lowercase readings, with "u:" written as "v" and the first letter
     * capitalized. If pinyin4j returns null for any char, the whole result is "". A char with two
     * or more different readings is settled through pinyinMap, and if no reading matches there,
     * nothing is appended for that char.
     */
    public static String convertChineseToPinyin(String chines) {
        StringBuffer pinyinStringBuffer = new StringBuffer();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        char[] charArray = chines.toCharArray();
        String[] pinyin = null;
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] > 128) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(charArray[i], format);

                    // One unknown char aborts the whole conversion, not just that char.
                    if (pinyin == null) {
                        return "";
                    }
                    int len = pinyin.length;
                    if (len == 1) {
                        String temp = pinyin[0];
                        if (temp.contains("u:")) {
                            temp = temp.replace("u:", "v");

                            System.out.println("filter u:" + temp);
                        }
                        pinyinStringBuffer.append(convertInitialToUpperCase(temp));
                    } else {
                        // Only the first two readings are compared; with tones stripped, readings
                        // that differ only in tone become equal and the first is used.
                        if (pinyin[0].equals(pinyin[1])) {
                            pinyinStringBuffer.append(convertInitialToUpperCase(pinyin[0]));
                        } else {
                            System.out.println("多音字：" + charArray[i]);
                            // 多音字
                            boolean is = false;
                            int length = chines.length();
                            // Each candidate reading is tested against five windows of the text
                            // around position i, in order: [i,i+3), [i,i+2), [i-2,i+1), [i-1,i+1),
                            // [i-1,i+2). The labeled break ends the search at the first window
                            // listed under that reading. For "重庆" at i=0, only [0,2)="重庆" fits,
                            // and a reading wins if its pinyinMap list holds "重庆".
                            str: for (int j = 0; j < len; j++) {
                                String temp = pinyin[j];
                                if (temp.contains("u:")) {
                                    temp = temp.replace("u:", "v");

                                    System.out.println("filter u:" + temp);
                                }
                                List<String> list = pinyinMap.get(temp);
                                // Each window is checked against the text length or zero first, so
                                // substring stays inside the string.
                                if ((i + 3) <= length) {
                                    String last = chines.substring(i, i + 3);
                                    if (null != list && list.contains(last)) {

                                        System.out.println("last 2 > " + temp);
                                        pinyinStringBuffer
                                                .append(convertInitialToUpperCase(temp));
                                        is = true;

                                        break str;

                                    }
                                }
                                if ((i + 2) <= length) {
                                    String last = chines.substring(i, i + 2);
                                    if (null != list && list.contains(last)) {

                                        System.out.println("last 1 > " + temp);
                                        pinyinStringBuffer
                                                .append(convertInitialToUpperCase(temp));
                                        is = true;

                                        break str;

                                    }
                                }
                                if (((i - 2) >= 0) && (i + 1) <= length) {
                                    String last = chines.substring(i - 2, i + 1);
                                    if (null != list && list.contains(last)) {

                                        System.out.println("before 2 < " + temp);
                                        pinyinStringBuffer
                                                .append(convertInitialToUpperCase(temp));
                                        is = true;

                                        break str;

                                    }
                                }
                                if (((i - 1) >= 0) && (i + 1) <= length) {
                                    String last = chines.substring(i - 1, i + 1);
                                    if (null != list && list.contains(last)) {

                                        System.out.println("before 1 < " + temp);
                                        pinyinStringBuffer
                                                .append(convertInitialToUpperCase(temp));
                                        is = true;

                                        break str;

                                    }
                                }
                                if (((i - 1) >= 0) && (i + 2) <= length) {
                                    String last = chines.substring(i - 1, i + 2);
                                    if (null != list && list.contains(last)) {

                                        System.out.println("before last 1 <> " + temp);
                                        pinyinStringBuffer
                                                .append(convertInitialToUpperCase(temp));
                                        is = true;

                                        break str;

                                    }
                                }
                            }
                            // Fallback: takes the first reading whose pinyinMap list holds the
                            // bare character. If pinyinMap is empty, no reading can match and the
                            // char is dropped.
                            if (!is) {
                                String str = String.valueOf(charArray[i]);
                                for (int j = 0; j < len; j++) {
                                    String temp = pinyin[j];
                                    if (temp.contains("u:")) {
                                        temp = temp.replace("u:", "v");
                                        System.out.println("filter u:");
                                    }
                                    List<String> list = pinyinMap.get(temp);
                                    if (null != list && list.contains(str)) {
                                        System.out.println("default = " + temp);
                                        pinyinStringBuffer
                                                .append(convertInitialToUpperCase(temp));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // On a format error the char contributes nothing and the loop continues.
                    e.printStackTrace();
                }
            } else {
                // Chars at or below 128, such as "A" or "1", pass through unchanged.
                pinyinStringBuffer.append(charArray[i]);
            }
        }
        return pinyinStringBuffer.toString();
    }

    /**
     * Uppercases only the first char: "lv" gives "Lv", "" gives "", and null gives null.
     */
    public static String convertInitialToUpperCase(String cn) {
        if (cn == null) {
            return null;
        } else {
            StringBuffer sb = new StringBuffer();
            char[] chars = cn.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                if (i == 0) {
                    sb.append(String.valueOf(ch).toUpperCase());
                } else {
                    sb.append(ch);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Maps a toneless reading ("v" for "u:") to the words or characters read that way. It is
     * static, so it is shared across instances, filled by initPinyin and read by
     * convertChineseToPinyin.
     */
    private static Map<String, List<String>> pinyinMap = new HashMap<String, List<String>>();

    /**
     * Reads an asset whose lines are "reading#word word ...", splitting each line on '#' and then
     * on spaces. Every line needs a '#', and a repeated key overwrites the earlier list. Closing
     * the reader in finally also closes the asset stream; after an IOException the map keeps
     * whatever was read before it.
     */
    public void initPinyin(String filename) {
        BufferedReader reader = null;
        try {
            String line;
            InputStream in = context.getAssets().open(filename);
            reader = new BufferedReader(new InputStreamReader(in));
            while ((line = reader.readLine()) != null) {
                if (null != line) {
                    String[] arr = line.split("#");
                    String key = arr[0];
                    String value = arr[1];
                    if (null != value) {
                        List<String> list = Arrays.asList(value.split(" "));
                        pinyinMap.put(key, list);
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
