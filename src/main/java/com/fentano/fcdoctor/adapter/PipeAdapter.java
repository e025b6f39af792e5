/*
 * Shows a patient's timeline of PipeEntity items in a paged list with three row kinds: left and
 * right chat bubbles for WxOpMsg and doctorpatient entries, and a colored card for every other
 * objtype. getItemViewType and getItemView apply the same tests so that a recycled view has the
 * layout and holder fields its position needs. Picture rows register an ImageClickListener that
 * rebuilds thumbUrls and fullUrls from all pipes through prepareImageList and uses indexOfUrl to
 * pick the start page; Paper cards get an OpenPaperListener.
 */
package com.fentano.fcdoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.Util.DensityUtil;
import com.fentano.fcdoctor.Util.DraweeUtil;
import com.fentano.fcdoctor.base.LoadMoreAdapter;
import com.fentano.fcdoctor.base.LoadMoreListener;
import com.fentano.fcdoctor.entity.PipeEntity;

import java.util.ArrayList;
import java.util.List;

public class PipeAdapter extends LoadMoreAdapter {
    /**
     * Entries in display order; ImageClickListener reads it by the position stored in a
     * thumbnail's tag.
     */
    List<PipeEntity> pipes;
    /**
     * Filled only by prepareImageList and kept parallel to fullUrls: the same index means the same
     * picture.
     */
    List<String> thumbUrls;
    List<String> fullUrls;

    public PipeAdapter(Context context, List<PipeEntity> pipes, ListView listView, LoadMoreListener loadMoreListener) {
        super(context, listView, loadMoreListener);
        this.pipes = pipes;
        thumbUrls = new ArrayList<>();
        fullUrls = new ArrayList<>();

        // "#00000000" has alpha 0, so the footer is fully transparent.
        setFooterColor("#00000000");
    }

    /**
     * The first row hides its connecting line with INVISIBLE, which keeps its space so row layouts
     * line up. Every row colors the line with the entry's color string, which Color.parseColor
     * must accept (e.g. "#1996ea"), or it throws IllegalArgumentException.
     */
    private void bindLine(PipeViewHolder pipeViewHolder, int pos, PipeEntity pipeEntity) {
        if (pos == 0) {
            pipeViewHolder.line.setVisibility(View.INVISIBLE);
        } else {
            pipeViewHolder.line.setVisibility(View.VISIBLE);
        }
        pipeViewHolder.line.setBackgroundColor(Color.parseColor(pipeEntity.getColor()));
    }

    /**
     * Finds the card layout's views; the holder's chat fields stay null for card rows.
     */
    private void initHolder(PipeViewHolder pipeViewHolder, View convertView) {
        pipeViewHolder.title = (TextView) convertView.findViewById(R.id.tv_titlestr);

        pipeViewHolder.createTime = (TextView) convertView.findViewById(R.id.tv_createtime);

        pipeViewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);

        pipeViewHolder.contentImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_content);

        pipeViewHolder.line = convertView.findViewById(R.id.line);

        pipeViewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_contentLayout);
    }

    private void bindTitleBackground(PipeViewHolder pipeViewHolder, PipeEntity pipeEntity) {
        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_rightcon5);
        myGrad.setColor(Color.parseColor(pipeEntity.getColor()));
        // API 16 and later use setBackground; older versions use setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            pipeViewHolder.title.setBackground(myGrad);
        } else {
            pipeViewHolder.title.setBackgroundDrawable(myGrad);
        }
    }

    /**
     * Line, title, time, content and bubble stroke are all reset on each bind because card views
     * are recycled between entries.
     */
    private void bindItem(PipeViewHolder pipeViewHolder, PipeEntity pipeEntity, int position) {
        bindLine(pipeViewHolder, position, pipeEntity);
        pipeViewHolder.title.setText(pipeEntity.getTitlestr());
        bindTitleBackground(pipeViewHolder, pipeEntity);
        pipeViewHolder.createTime.setText(pipeEntity.getCreatetime());
        bindContent(pipeViewHolder, position, pipeEntity);
        bindBubbleBackground(pipeViewHolder, pipeEntity);

    }

    /**
     * Thumb width and height arrive as decimal strings and are used as raw pixel sizes, e.g. "240"
     * and "180" give a 240 by 180 view; a non-numeric string throws NumberFormatException.
     */
    private void bindThumb(PipeEntity pipeEntity, SimpleDraweeView iv, int position) {
        String widthStr = pipeEntity.getThumb_width();
        String heightStr = pipeEntity.getThumb_height();
        LinearLayout.LayoutParams lpThumb = (LinearLayout.LayoutParams) iv.getLayoutParams();
        Integer width = new Integer(widthStr);
        Integer height = new Integer(heightStr);
        lpThumb.width = width;
        lpThumb.height = height;
        iv.setLayoutParams(lpThumb);
        DraweeUtil.loadImage(iv, pipeEntity.getThumb_url());
        // The tag records this entry's position for ImageClickListener, e.g. "img,5".
        iv.setTag("img," + position);
        iv.setOnClickListener(new ImageClickListener(this));
    }

    /**
     * Linear search over fullUrls; an absent url yields 0, so the pager then opens at its first
     * image.
     */
    int indexOfUrl(String url) {
        for (int i = 0; i < fullUrls.size(); ++i) {
            if (url.equals(fullUrls.get(i))) {
                return i;
            }
        }
        return 0;
    }

    //generate fullimg url list and thumb url list
    final void prepareImageList() {
        thumbUrls.clear();
        fullUrls.clear();
        // Only picture entries of these objtype and showtype pairs are listed, in pipes order, so
        // an image's index here differs from its row position whenever text rows come before it.
        for (PipeEntity pe : pipes) {
            if ("WxPicMsg".equals(pe.getObjtype())
                    || ("doctorpatient".equals(pe.getObjtype()) && ("huanpicture".equals(pe.getShowtype()) || "doctor2huanpicture".equals(pe.getShowtype())))
                    || ("WxOpMsg".equals(pe.getObjtype()) && "doctor2auditorpicture".equals(pe.getShowtype()))) {
                thumbUrls.add(pe.getThumb_url());
                fullUrls.add(pe.getUrl());
            }
        }
    }

    private void bindContent(PipeViewHolder pipeViewHolder, int position, PipeEntity pipeEntity) {
        // Picture show types hide the text and show the thumbnail.
        if ("huanpicture".equals(pipeEntity.getShowtype()) || "doctor2huanpicture".equals(pipeEntity.getShowtype()) || "doctor2auditorpicture".equals(pipeEntity.getShowtype())) {
            pipeViewHolder.content.setVisibility(View.GONE);
            pipeViewHolder.contentImage.setVisibility(View.VISIBLE);
            bindThumb(pipeEntity, pipeViewHolder.contentImage, position);
        }

        // Text show types hide the image, and the click listener is cleared because a recycled
        // view may carry a Paper row's listener.
        if ("yun".equals(pipeEntity.getShowtype()) || "huan".equals(pipeEntity.getShowtype())) {
            pipeViewHolder.content.setVisibility(View.VISIBLE);
            pipeViewHolder.contentImage.setVisibility(View.GONE);
            pipeViewHolder.content.setText(pipeEntity.getContent());
            pipeViewHolder.content.setTextColor(Color.parseColor("#555555"));
            pipeViewHolder.content.setOnClickListener(null);
        }

        // Checked after the show type so a Paper entry's blue color and listener replace the gray
        // color and null listener set just above.
        if (pipeEntity.getObjtype().equals("Paper")) {
            pipeViewHolder.content.setTextColor(Color.parseColor("#1996ea"));
            pipeViewHolder.content.setOnClickListener(new OpenPaperListener(this, pipeEntity));
        }
    }

    private void bindBubbleBackground(PipeViewHolder pipeViewHolder, PipeEntity pipeEntity) {
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_con5_stroke_blue);
        // Only the stroke changes: a width of DensityUtil.dp2px(context, 1.0F) in the entry's
        // color.
        drawable.setStroke(DensityUtil.dp2px(context, 1.0F), Color.parseColor(pipeEntity.getColor()));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            pipeViewHolder.contentLayout.setBackground(drawable);
        } else {
            pipeViewHolder.contentLayout.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Uses the same tests as the layout choice in getItemView: for a WxOpMsg or doctorpatient row,
     * type 0 covers "yun", "huan" and "huanpicture" (left bubble) and type 1 the rest (right
     * bubble); every other objtype is a card, type 2. ListView recycles a row only into a position
     * of the same type, and the count must stay 3.
     */
    @Override
    public int getItemViewType(int position) {
        PipeEntity pipeEntity = pipes.get(position);
        String showType = pipeEntity.getShowtype();
        if (!(pipeEntity.getObjtype().equals("WxOpMsg") || pipeEntity.getObjtype().equals("doctorpatient"))) {
            return 2;
        } else if (showType.equals("yun") || showType.equals("huan") || showType.equals("huanpicture")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns: 0, 1 and 2.
        return 3;
    }

    @Override
    public int getDataCount() {
        return pipes.size();
    }

    @Override
    public Object getItem(int position) {
        return pipes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PipeEntity pipeEntity = pipes.get(position);
        String showType = pipeEntity.getShowtype();
        // Inflation happens only for a new view; a recycled one already has the right layout
        // because getItemViewType grouped it.
        if (convertView == null) {
            if (pipeEntity.getObjtype().equals("WxOpMsg") || pipeEntity.getObjtype().equals("doctorpatient")) {
                if (showType.equals("yun") || showType.equals("huan") || showType.equals("huanpicture")) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.chat_activity_lv_leftitem_tv, null);
                } else if (showType.equals("yisheng") || showType.equals("doctor2huanpicture") || showType.equals("doctor2auditorpicture") || showType.equals("localupload")) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.chat_activity_lv_rightitem_tv, null);
                }
                PipeViewHolder pipeViewHolder = new PipeViewHolder(this);
                pipeViewHolder.chatTime = (TextView) convertView.findViewById(R.id.tv_chatTime);
                pipeViewHolder.chatContent = (TextView) convertView.findViewById(R.id.tv_chatContent);
                pipeViewHolder.chatImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_chatContent);
                convertView.setTag(pipeViewHolder);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.lv_pipes_item, null);
                PipeViewHolder pipeViewHolder = new PipeViewHolder(this);
                initHolder(pipeViewHolder, convertView);
                convertView.setTag(pipeViewHolder);
            }
        }

        // Card rows bind through bindItem; chat rows fill only the time and then either an image
        // or text.
        if (!(pipeEntity.getObjtype().equals("WxOpMsg") || pipeEntity.getObjtype().equals("doctorpatient"))) {
            PipeViewHolder pipeViewHolder = (PipeViewHolder) convertView.getTag();
            bindItem(pipeViewHolder, pipeEntity, position);
        } else {
            PipeViewHolder pipeViewHolder = (PipeViewHolder) convertView.getTag();
            pipeViewHolder.chatTime.setText(pipeEntity.getCreatetime());
            // Server pictures load as thumbnails with a click handler.
            if (pipeEntity.getShowtype().equals("huanpicture") || pipeEntity.getShowtype().equals("doctor2huanpicture") || pipeEntity.getShowtype().equals("doctor2auditorpicture")) {
                pipeViewHolder.chatImage.setVisibility(View.VISIBLE);
                pipeViewHolder.chatContent.setVisibility(View.GONE);
                bindThumb(pipeEntity, pipeViewHolder.chatImage, position);
            } else {
                // localupload shows the entry's in-memory Bitmap at its own pixel size, e.g. a 300
                // by 200 bitmap makes a 300 by 200 view, without DraweeUtil and without a click
                // handler.
                if (pipeEntity.getShowtype().equals("localupload")) {
                    pipeViewHolder.chatImage.setVisibility(View.VISIBLE);
                    pipeViewHolder.chatContent.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lpThumb = (LinearLayout.LayoutParams) pipeViewHolder.chatImage.getLayoutParams();
                    int ivWidth = pipeEntity.getBitmap().getWidth();
                    int ivHeight = pipeEntity.getBitmap().getHeight();
                    lpThumb.width = ivWidth;
                    lpThumb.height = ivHeight;
                    pipeViewHolder.chatImage.setLayoutParams(lpThumb);
                    Log.d("width and height", ivWidth + " " + ivHeight);
                    pipeViewHolder.chatImage.setImageBitmap(pipeEntity.getBitmap());
                } else {
                    // Any other show type is shown as text, with the image hidden.
                    pipeViewHolder.chatContent.setVisibility(View.VISIBLE);
                    pipeViewHolder.chatImage.setVisibility(View.GONE);
                    pipeViewHolder.chatContent.setText(pipeEntity.getContent());
                }
            }
        }
        return convertView;
    }
}
