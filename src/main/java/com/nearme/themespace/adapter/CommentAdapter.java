/*
 * Binds a list of CommentInfo to comment rows. It fills in the user name, a formatted publish
 * time, an optional device model, a pinned marker, the comment text and an optional reply block.
 * Row views are inflated only when the list supplies no recycled view. Child views are looked up
 * into a holder when the view carries no tag. The device model is shown only when the phone's
 * brand string matches one fixed value.
 */
package com.nearme.themespace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.model.CommentInfo;
import com.nearme.themespace.util.DateTimeUtils;
import com.nearme.themespace.util.SystemUtility;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<CommentInfo> mCommentList;
    private Context mContext;
    private LayoutInflater mInflater;

    public CommentAdapter(Context context, List<CommentInfo> commentList) {
        mContext = context;
        mCommentList = commentList;

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Sized directly from the list passed at construction, so changes to that list appear
        // after notifyDataSetChanged.
        return mCommentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null list or a position past the end yields no view instead of an exception from get.
        if (mCommentList == null || position >= mCommentList.size()) {
            return null;
        }

        // Inflates without a parent, so the row's root layout parameters are not taken from the
        // list.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comment_item_layout, null);
        }
        // The holder is taken from the view's tag; when there is none, a new holder is filled
        // through findViewById on this row.
        ViewHolder viewHoder = (ViewHolder) convertView.getTag();
        if (viewHoder == null) {
            viewHoder = new ViewHolder();
            viewHoder.userNameView = (TextView) convertView.findViewById(R.id.user_name);
            viewHoder.publishTimeView = (TextView) convertView.findViewById(R.id.publish_time);
            viewHoder.mobleNameView = (TextView) convertView.findViewById(R.id.moble_name);
            viewHoder.isTopView = (ImageView) convertView.findViewById(R.id.is_top);
            viewHoder.commentContentView = (TextView) convertView.findViewById(R.id.comment_content);
            viewHoder.replyView = (LinearLayout) convertView.findViewById(R.id.reply); 
        }

        CommentInfo commentItem = mCommentList.get(position);

        // The reply block is shown only for a non-null, non-empty reply. Otherwise it is GONE, so
        // a recycled row cannot keep an older reply.
        if (commentItem.getReplyContent() != null &&
            !commentItem.getReplyContent().equals("")) {        
            viewHoder.replyView.setVisibility(View.VISIBLE);
            // The reply text view is not in the holder, so it is looked up on every bind of a row
            // with a reply.
            TextView replyContentView = (TextView) convertView.findViewById(R.id.reply_content);
            replyContentView.setText(commentItem.getReplyContent());
        } else {
            viewHoder.replyView.setVisibility(View.GONE);
        }
        viewHoder.userNameView.setText(commentItem.getUserName());
        // The raw create time is shortened for display by DateTimeUtils.
        viewHoder.publishTimeView.setText(DateTimeUtils.getSimpleDateSubStr(
                commentItem.getCreateTime()));

        String brand = SystemUtility.getProductBrand(mContext);
        // The comparison is exact and case-sensitive. Any other brand, or a null brand, blanks the
        // model text so recycled rows don't show a stale value.
        if (brand != null && brand.equals("OPPO")) {
            viewHoder.mobleNameView.setText(commentItem.getMobleName());
        } else {
            viewHoder.mobleNameView.setText("");            
        } 

        // Each branch sets visibility explicitly, so a reused row never keeps the pinned marker
        // from a previous comment.
        if (commentItem.isTop()) {
            viewHoder.isTopView.setVisibility(View.VISIBLE);
        } else {
            viewHoder.isTopView.setVisibility(View.GONE);
        }

        viewHoder.commentContentView.setText(commentItem.getContent());
        return convertView;
    }

    /**
     * Caches the row's child views; the reply text view is not part of it.
     */
    private class ViewHolder {
        public TextView userNameView;
        public TextView publishTimeView;
        public TextView mobleNameView;
        public ImageView isTopView;
        public TextView commentContentView;
        public LinearLayout replyView;
    }
}
