/*
 * Fills each prepared ad view with its ad's image, title and text, and opens the ad's url on tap.
 * The constructor filters the ads right away. setData can be called again with new data, and
 * getItemPosition then makes the pager drop and rebuild every page.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.ad_notice.bean.AdListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of NewAdLayout. viewList holds one inflated view per ad whose type has a layout, in data
 * order; ads of other types have no page, so they are skipped here too and page i shows the i-th
 * ad that has a layout.
 */
public class AdPagerAdapter extends PagerAdapter {
    /**
     * Only these four types get a page, and the type must equal one of these strings exactly.
     */
    public static final String TYPE_LAYOUT1 = "1";//大图
    public static final String TYPE_LAYOUT2 = "2";//图片和标题
    public static final String TYPE_LAYOUT3 = "3";//图片、标题和内容
    public static final String TYPE_LAYOUT4 = "4";//标题和内容

    private Context context;
    private List<View> viewList;
    /**
     * The filtered ads, kept parallel to viewList so that ads.get(i) belongs to viewList.get(i).
     */
    private List<AdListBean.AdBean> ads = new ArrayList<>();

    public AdPagerAdapter(Context context, AdListBean adBean, List<View> viewList) {
        this.context = context;
        this.viewList = viewList;
        setData(adBean);
    }

    public void setData(AdListBean adBean) {
        // Cleared first, so repeated calls replace the list instead of growing it.
        ads.clear();
        for (AdListBean.AdBean ad : adBean.getData()) {
            String type = ad.getType();
            if (TYPE_LAYOUT1.equals(type) || TYPE_LAYOUT2.equals(type)
                    || TYPE_LAYOUT3.equals(type) || TYPE_LAYOUT4.equals(type)) {
                ads.add(ad);
            }
        }
    }

    @Override
    public int getCount() {
        // The count follows viewList, so viewList must hold exactly one view per filtered ad for
        // ads.get(position) to line up.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The views are replaced on every reload, so no old page is kept.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        final AdListBean.AdBean ad = ads.get(position);
        // Layouts differ by type, so each part is looked up separately, and a view without that id
        // leaves the part alone.
        ImageView ivAd = (ImageView) view.findViewById(R.id.iv_ad);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_adtitle);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_adcontent);
        // With no image url, the ImageView keeps whatever it already showed.
        if (ivAd != null && !TextUtils.isEmpty(ad.getImg())) {
            Glide.with(context).load(ad.getImg()).into(ivAd);
        }
        if (tvTitle != null) {
            tvTitle.setText(ad.getTitle());
        }
        if (tvContent != null) {
            tvContent.setText(ad.getContent());
        }
        // The listener is set each time the page is built and captures this ad; an ad with an
        // empty url does nothing on tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ad.getUrl())) {
                    UrlRouter.open(ad.getUrl(), context);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
