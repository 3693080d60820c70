/*
 * Binds review entries to a list: each EvaluateItem row shows an avatar, nickname, text,
 * timestamp, attribute line, star rating, an optional reply and a three-column picture grid, while
 * an EmptyDataItem row shows a placeholder. The constructor maps each item class to its holder
 * class, and the adapter builds the matching holder for each item it is given. Each EvaluateView
 * creates one nested BaskAdapter and keeps it, replacing only its list on every load.
 */
package com.lc.maihang.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.BaskAdapter;
import com.lc.maihang.adapter.item.EmptyDataItem;
import com.lc.maihang.adapter.view.EmptyDataItemView;
import com.lc.maihang.view.EvaluateStartView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class EvaluateMoreAdapter extends AppRecyclerAdapter {

    public EvaluateMoreAdapter(Context context) {
        super(context);
        addItemHolder(EvaluateItem.class, EvaluateView.class);
        addItemHolder(EmptyDataItem.class, EmptyDataItemView.class);
    }

    public static class EvaluateItem extends Item {
        public String nickname;
        public String avatar;
        public String content;
        public int grade;
        public String reply;
        public String attr;
        public int reply_status;
        public String status;
        public String businessReply;
        /**
         * Starts as an empty list, so an item built without pictures hands setList an empty list
         * rather than null.
         */
        public List<BaskAdapter.BaskItem> picArr = new ArrayList<>();
        public String create_time;
    }


    public static class EvaluateView extends ViewHolder<EvaluateItem> {

        @BoundView(R.id.good_details_evaluate_image)
        private ImageView image;
        @BoundView(R.id.good_details_evaluate_title)
        private TextView title;
        @BoundView(R.id.good_details_evaluate_content)
        private TextView content;
        @BoundView(R.id.good_details_evaluate_start)
        private EvaluateStartView start;
        @BoundView(R.id.good_details_evaluate_recycler)
        private RecyclerView recycler;
        @BoundView(R.id.good_details_evaluate_time)
        private TextView time;
        @BoundView(R.id.good_details_evaluate_time_attribute)
        private TextView timeAttribute;
        @BoundView(R.id.goods_reply_tv)
        private TextView replyTv;
        @BoundView(R.id.goods_reply_layout)
        private LinearLayout replyLayout;
        private BaskAdapter baskAdapter;

        public EvaluateView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);

            // The picture adapter and its three-column grid manager are attached once per holder;
            // later loads only replace the adapter's list.
            try {
                baskAdapter = new BaskAdapter(context);
                recycler.setAdapter(baskAdapter);
                recycler.setLayoutManager(baskAdapter.gridLayoutManager(context,3));
            } catch (Exception e) {

            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_evaluate_more_evaluate;
        }

        @Override
        public void load(int position, EvaluateItem item) {
            GlideLoader.getInstance().get(content,item.avatar,image);
            // The reply block is shown only when reply_status is 1 and reply is non-empty. The
            // else branch hides it, so a view bound earlier to a review with a reply does not keep
            // showing that block.
            if(item.reply_status==1 && !item.reply.equals("")){
                replyLayout.setVisibility(View.VISIBLE);
                replyTv.setText(item.reply);
            }else {
                replyLayout.setVisibility(View.GONE);
            }
            title.setText(item.nickname);
            content.setText(item.content);
            time.setText(item.create_time);
            // A null attr and an empty attr both fall back to the same placeholder text, so the
            // attribute label is never followed by nothing.
            timeAttribute.setText("属性类别："+(item.attr!=null? (item.attr.equals("") ? "无" : item.attr) : "无"));
            baskAdapter.setList((List) item.picArr);
            // grade is lowered by one before setSelect; for example, a grade of 5 is passed as 4.
            start.setSelect(item.grade - 1);
        }

    }


}
