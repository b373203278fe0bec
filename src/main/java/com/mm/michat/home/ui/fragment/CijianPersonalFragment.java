/*
 * Shows the user's profile page: ID, nickname and avatar, plus shop and order entries that open
 * links supplied by the server. initData first draws from a JSON copy cached in preferences, then
 * asks the server and redraws on success; personalInfo holds the latest result and the click
 * handler reads its links. The fragment stays registered with EventBus from onCreate to onDestroy,
 * so tab-switch and refresh events rerun initData, and a face-auth event swaps the avatar.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, and
 * updateUserInfo checks that they are bound before writing to them.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.model.PersonalListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.Glide;
import unnamed.Logger;
import unnamed.FaceAuthOkEvent;
import unnamed.ServerConfig;
import unnamed.UrlRouter;
import unnamed.ResultCallback;
import unnamed.RefreshMySelfInfoEvent;
import unnamed.TabSwitchEvent;
import unnamed.UserSession;
import unnamed.PrefsFileNames;
import unnamed.SysParamApi;
import unnamed.AdRequest;
import unnamed.SpHelper;
import unnamed.StringUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CijianPersonalFragment extends MichatBaseFragment{

    /**
     * ButterKnife fills these view fields in onCreateView and sets them back to null on unbind in
     * onDestroyView, so code reaching them outside that window has to check first.
     */
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.lluserinfo)
    public RelativeLayout lUserinfo;
    @BindView(R.id.layout_zuji)
    public LinearLayout layoutZuji;
    @BindView(R.id.layout_shoucang)
    public LinearLayout layoutShoucang;
    @BindView(R.id.layout_follow)
    public LinearLayout layoutFollow;
    @BindView(R.id.layout_fensi)
    public LinearLayout layoutFensi;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.cv_boxmenu)
    public CardView cvBoxmenu;
    @BindView(R.id.cv_linemenu)
    public CardView cvLinemenu;
    @BindView(R.id.daifukuan)
    public RelativeLayout daifukuan;
    @BindView(R.id.daifahuo)
    public RelativeLayout daifahuo;
    @BindView(R.id.daishouhuo)
    public RelativeLayout daishouhuo;
    @BindView(R.id.yiwangcheng)
    public RelativeLayout yiwangcheng;
    @BindView(R.id.rl_linemenu)
    public LinearLayout rlLinemenu;
    @BindView(R.id.stv_alldingdan)
    public SuperTextView stvAlldingdan;
    @BindView(R.id.stv_seedingdan)
    public SuperTextView stvSeedingdan;
    @BindView(R.id.stv_wodedingdan)
    public SuperTextView stvWodedingdan;
    @BindView(R.id.stv_kefuzhongxin)
    public SuperTextView stvKefuzhongxin;
    @BindView(R.id.stv_yijianfankui)
    public SuperTextView stvYijianfankui;
    @BindView(R.id.stv_shezhi)
    public SuperTextView stvShezhi;
    @BindView(R.id.share_wx)
    public ImageView shareWx;
    @BindView(R.id.share_wx_timeline)
    public ImageView shareWxTimeline;
    @BindView(R.id.share_qq)
    public ImageView shareQq;
    @BindView(R.id.share_qzone)
    public ImageView shareQzone;

    /**
     * Status bar height in pixels, taken from the arguments; it stays 0 until initView reads it.
     */
    private int statusBarHeight = 0;

    /**
     * Stores the height under the key that initView reads back, so create the fragment through
     * this method rather than the bare constructor.
     */
    public static CijianPersonalFragment newInstance(int statusBarHeight) {
        Bundle args = new Bundle();
        args.putInt("STATUS_HIGH",statusBarHeight);

        CijianPersonalFragment fragment = new CijianPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_cijianpersonal;
    }

    @Override
    protected void initView() {


        // Bundle.getInt returns 0 for a missing key, which collapses the status strip to zero
        // height.
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // The strip is made exactly as tall as the status bar and then padded at the top by the
        // same amount: 63 px gives a 63 px view with 63 px of top padding, leaving the image no
        // room inside, so only its background shows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);

        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0,statusBarHeight,0,0);

        new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }




    @Override
    protected void initData() {

        // Cache first: the last JSON stored under the my-param URL key is parsed and drawn at
        // once, so the page is not blank while the request below runs.
        SpHelper spr = new SpHelper(PrefsFileNames.PARAM_CACHE);
        String data = spr.getString(ServerConfig.SettingUrls.myParamUrl, "");
        if (!StringUtil.isEmpty(data)) {
            personalInfo = PersonalListBean.parseJsonData(data);
            if (personalInfo != null) {
                updateUserInfo(personalInfo);
            }
        }
        // The network result replaces personalInfo and redraws. On failure nothing changes, so
        // whatever the cache drew stays on screen.
        personalPresenter.getPersonalList(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                PersonalListBean personalListBean = (PersonalListBean) data;
                handlePersonalData(personalListBean);
            }

            @Override
            public void onFail(int code, @Nullable String errorMsg) {
            }

            // The assignment comes before the null check, so a null result also wipes the info
            // loaded from the cache, though the views keep their old text.
            public void handlePersonalData(PersonalListBean personalListBean) {
                Logger.debug("personalFragment", String.valueOf(personalListBean));
                personalInfo = personalListBean;
                if (personalInfo != null) {
                    updateUserInfo(personalInfo);
                }
            }
        });
    }



    @Override
    protected void initEvents() {

    }


    private List<PersonalListBean.CarouselContent> carouselContents = new ArrayList<>();


    /**
     * Issues the personal list request in initData.
     */
    SysParamApi personalPresenter = new SysParamApi();

    AdRequest adRequest = new AdRequest();

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabSwitchEvent liveToMainTabEvent) {
        Logger.debug("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getPosition());
        // isDestroyed needs API 17, but this gate starts at 18, so on 17 and below the finishing
        // check is skipped and the reload still runs.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        // Only the tab named "me" triggers a reload, which rereads the cache and refetches from
        // the server.
        if (liveToMainTabEvent != null && liveToMainTabEvent.getPosition().equals("me")) {
            initData();
        }
    }


    //刷新请求状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshMySelfInfoEvent refreshMySelfInfoEvent) {
        // A detached fragment skips the reload. An attached one rereads the cache and the server,
        // as in initData.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if (this.isDetached()) {
                return;
            }
        }
        if (refreshMySelfInfoEvent != null) {
            initData();
        }
    }

    /**
     * Last non-empty avatar URL from the profile data; it is also pushed into UserSession.
     */
    String headPhotoUrl;

    /**
     * Latest info, from the cache or the network. The click handlers read the shop_url fields from
     * it; while it is null they find every link empty.
     */
    PersonalListBean personalInfo;


    /**
     * Writes nothing unless the base class reports the view as created and tvUsernum is bound,
     * since bus events and network callbacks can arrive after onDestroyView. Most fields are
     * written only when non-empty, so an empty usernum leaves the old ID text. The nickname falls
     * back to the ID: usernum "1001" with an empty nickname shows "ID:1001" and "1001".
     */
    public void updateUserInfo(PersonalListBean personalInfo) {
        if (personalInfo != null && isViewCreated && tvUsernum != null) {
            if (personalInfo != null && !StringUtil.isEmpty(personalInfo.usernum)) {
                tvUsernum.setText("ID:" + personalInfo.usernum);
            }
            if (!StringUtil.isEmpty(personalInfo.nickname)) {
                tvNickname.setText(personalInfo.nickname);
            } else {
                tvNickname.setText(personalInfo.usernum);
            }
            if (!StringUtil.isEmpty(personalInfo.helps_url)){
                // Saved to the common preferences file. An empty value leaves any helps_url saved
                // earlier in place.
                SpHelper helper_url = new SpHelper(SpHelper.SP_COMMON);
                helper_url.putString("helps_url",personalInfo.helps_url);
            }
            if (!StringUtil.isEmpty(personalInfo.headpho)) {
                headPhotoUrl = personalInfo.headpho;
                // Both session fields get the same URL; the else branch below sets both to "", so
                // a profile without an avatar clears them.
                UserSession.setHeadPhoUrl(headPhotoUrl);
                UserSession.setAvatarUrl(headPhotoUrl);
                // Glide loads a bitmap at high priority with full disk caching and no fade; a
                // failed load shows head_default instead.
                Glide.with(getContext())
                        .load(personalInfo.headpho)
                        .asBitmap()
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(R.drawable.head_default)
                        .into(civUserhead);
            }else {
                civUserhead.setImageResource(R.drawable.head_default);
                UserSession.setHeadPhoUrl("");
                UserSession.setAvatarUrl("");
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts for the whole fragment lifetime, not just while the view exists, so
        // the handlers can fire when no views are bound; updateUserInfo guards against that.
        EventBus.getDefault().register(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FaceAuthOkEvent faceAuthOkEvent) {
        try {
            Glide.with(getContext())
                    .load(faceAuthOkEvent.headPhotoUrl)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .into(civUserhead);
            Log.i("PersonalFragment","faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.headPhotoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep a reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields above to the inflated layout and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the tvUsernum check in updateUserInfo depends on this.
        unbinder.unbind();
        Logger.debug("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    /**
     * Each entry opens its server link through UrlRouter when one is set, and otherwise shows a
     * short toast naming the entry. The link numbers do not follow the field order: shoucang uses
     * shop_url1, zuji shop_url2, follow shop_url3 and fensi shop_url4, the four order states use 6
     * to 9, and the list rows use 5 and 10 to 14.
     */
    @OnClick({R.id.civ_userhead, R.id.iv_right, R.id.layout_shoucang, R.id.layout_follow, R.id.layout_zuji, R.id.layout_fensi, R.id.stv_alldingdan, R.id.daifukuan,
            R.id.daifahuo, R.id.daishouhuo, R.id.yiwangcheng, R.id.stv_seedingdan, R.id.stv_wodedingdan, R.id.stv_kefuzhongxin, R.id.stv_yijianfankui, R.id.stv_shezhi})
    public void onViewClicked(View view) {
        // With an empty bean standing in, each case can read its field without its own null check.
        PersonalListBean personalInfo = this.personalInfo != null ? this.personalInfo : new PersonalListBean();
        switch (view.getId()) {
            // This entry always shows a toast; no link field is read for it.
            case R.id.iv_right:
                //编辑个人资料
                Toast.makeText(getContext(),"编辑个人资料，敬请期待",Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_shoucang:
                //收藏夹
                if(! StringUtil.isEmpty(personalInfo.shop_url1)){
                    UrlRouter.open(personalInfo.shop_url1, getContext());
                }else{
                    Toast.makeText(getContext(),"收藏夹，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_follow:
                //关注商铺
                if(! StringUtil.isEmpty(personalInfo.shop_url3)){
                    UrlRouter.open(personalInfo.shop_url3, getContext());
                }else{
                    Toast.makeText(getContext(),"关注商铺，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_zuji:
                //足迹
                if(! StringUtil.isEmpty(personalInfo.shop_url2)){
                    UrlRouter.open(personalInfo.shop_url2, getContext());
                }else{
                    Toast.makeText(getContext(),"足迹，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_fensi:
                //购物车
                if(! StringUtil.isEmpty(personalInfo.shop_url4)){
                    UrlRouter.open(personalInfo.shop_url4, getContext());
                }else{
                    Toast.makeText(getContext(),"购物车，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.stv_alldingdan:
                //查看全部订单
                if(! StringUtil.isEmpty(personalInfo.shop_url5)){
                    UrlRouter.open(personalInfo.shop_url5, getContext());
                }else{
                    Toast.makeText(getContext(),"查看全部订单，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.daifukuan:
                //待付款
                if(! StringUtil.isEmpty(personalInfo.shop_url6)){
                    UrlRouter.open(personalInfo.shop_url6, getContext());
                }else{
                    Toast.makeText(getContext(),"待付款，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.daifahuo:
                //待发货
                if(! StringUtil.isEmpty(personalInfo.shop_url7)){
                    UrlRouter.open(personalInfo.shop_url7, getContext());
                }else{
                    Toast.makeText(getContext(),"待发货，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.daishouhuo:
                //待收货
                if(! StringUtil.isEmpty(personalInfo.shop_url8)){
                    UrlRouter.open(personalInfo.shop_url8, getContext());
                }else{
                    Toast.makeText(getContext(),"待收货，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.yiwangcheng:
                //待评价
                if(! StringUtil.isEmpty(personalInfo.shop_url9)){
                    UrlRouter.open(personalInfo.shop_url9, getContext());
                }else{
                    Toast.makeText(getContext(),"待评价，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.stv_seedingdan:
                //查看订单
                if(! StringUtil.isEmpty(personalInfo.shop_url10)){
                    UrlRouter.open(personalInfo.shop_url10, getContext());
                }else{
                    Toast.makeText(getContext(),"查看订单，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.stv_wodedingdan:
                //我的账单
                if(! StringUtil.isEmpty(personalInfo.shop_url11)){
                    UrlRouter.open(personalInfo.shop_url11, getContext());
                }else{
                    Toast.makeText(getContext(),"我的账单，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.stv_kefuzhongxin:
                //客服中心
                if(! StringUtil.isEmpty(personalInfo.shop_url12)){
                    UrlRouter.open(personalInfo.shop_url12, getContext());
                }else{
                    Toast.makeText(getContext(),"客服中心，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.stv_yijianfankui:
                //意见反馈
                if(! StringUtil.isEmpty(personalInfo.shop_url13)){
                    UrlRouter.open(personalInfo.shop_url13, getContext());
                }else{
                    Toast.makeText(getContext(),"意见反馈，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.stv_shezhi:
                //设置

                if(! StringUtil.isEmpty(personalInfo.shop_url14)){
                    UrlRouter.open(personalInfo.shop_url14, getContext());
                }else{
                    Toast.makeText(getContext(),"设置，敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }




}
