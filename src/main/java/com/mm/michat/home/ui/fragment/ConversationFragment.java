package com.mm.michat.home.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtil;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowRequest;
import unnamed.FragmentTabAdapter;
import unnamed.ImagePreviewLauncher;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.NavigationHelper;
import unnamed.ResultCallback;
import org.greenrobot.eventbus.Subscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ToastUtil;
import unnamed.VipDialog;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ConversationFragment extends MichatBaseFragment {

    private int currentPosition = 0;
    private int statusHigh = 0;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private List<String> types = new ArrayList<>();

    Unbinder unbinder;
    List<SysParamBean.MenuBean> messagemenu = new ArrayList<>();
    @BindView(R.id.conver_magic_indicator)
    public MagicIndicator converMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_unreader)
    public TextView tvUnreader;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    public final static String TITLE_KEY = "title";
    SysParamBean sysParam = new SysParamBean();
    @BindView(R.id.singletitle)
    public TextView singletitle;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    public static ConversationFragment newInstance(SysParamBean sysParam, int statusHigh) {
        Bundle args = new Bundle();
        args.putParcelable("title", sysParam);
        args.putInt("STATUS_HIGH", statusHigh);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initView() {

        sysParam = getArguments().getParcelable("title");
        statusHigh = getArguments().getInt("STATUS_HIGH");
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHigh);
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = statusHigh;
        ivStatusbg.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
        ivStatusbg.setPadding(0, statusHigh, 0, 0);

        if (sysParam != null) {
            if (sysParam.messagemenu != null) {
                messagemenu = sysParam.messagemenu;

                if (messagemenu.size() > 1) {

                    for (SysParamBean.MenuBean bean : messagemenu) {
                        titles.add(bean.titlename);
                        types.add(bean.type);
                        if (bean.type.equals("message")) {
                            SessionListFragment sessionList = SessionListFragment.newInstance(bean);

                            fragments.add(sessionList);
                        }

                        if (bean.type.equals("fried")) {
                            FriendListFragment friendList = FriendListFragment.newInstance(bean);
                            fragments.add(friendList);
                        }

                    }
                    singletitle.setVisibility(View.GONE);
                    converMagicIndicator.setVisibility(View.VISIBLE);
                    initMagicIndicator();
                } else if (messagemenu.size() == 1) {
                    singletitle.setVisibility(View.VISIBLE);
                    converMagicIndicator.setVisibility(View.GONE);
                    singletitle.setText(messagemenu.get(0).titlename);

                    if(messagemenu.get(0).type.equals("message"))
                        fragments.add(SessionListFragment.newInstance(messagemenu.get(0)));
                    if(messagemenu.get(0).type.equals("fried"))
                        fragments.add(FriendListFragment.newInstance(messagemenu.get(0)));

                }
                FragmentTabAdapter tabAdapter = new FragmentTabAdapter<>(getChildFragmentManager(), fragments);
                viewPager.setAdapter(tabAdapter);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentPosition = position;
                        ErrorReporter.getInstance().reportPageSelected(types, currentPosition);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                ErrorReporter.getInstance().reportPageSelected(types, 0); //初始化第一页

            }
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(18);
                titleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary360));
                titleView.setSelectedColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 2f;
                } else if (index == 1) {
                    return 1.2f;
                } else {
                    return 1f;
                }
            }
        });
        converMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(converMagicIndicator, viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent refreshUnReadEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden())
                return;
        }
        if (refreshUnReadEvent != null && (refreshUnReadEvent.getUnReadType() == RefreshUnReadEvent.UnReadType.CHAT_MSG)) {
            if (refreshUnReadEvent.getUnReadCount() != 0 && tvUnreader != null) {
                tvUnreader.setVisibility(View.VISIBLE);
                tvUnreader.setText(refreshUnReadEvent.getUnReadCount() + "");
            } else {
                if (tvUnreader != null) {
                    tvUnreader.setVisibility(View.GONE);
                }
            }
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("onCreateView" + getClass().getName() + "====" + toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        Logger.debug("onDestroyView" + getClass().getName() + "====" + toString());

    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        requestRandomUser();
    }

    void requestRandomUser() {
        if (!AppUtil.checkBindPhone(mContext, "")) {
            FollowRequest followRequest = new FollowRequest();
            followRequest.getRandSendUsers(1, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleRandomUser((RandSendUserBean) data);
                }

                public void handleRandomUser(RandSendUserBean userbean) {
                    NavigationHelper.openSayHello(getActivity(), userbean, "send_count");
                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == 103) {
                        showVipDialog();
                    } else {
                        ToastUtil.showMessage(msg);
                    }
                }
            });
        }
    }

    void showVipDialog() {
        try {
            VipDialog vipDialog = new VipDialog(getActivity(), R.style.CustomDialog, R.drawable.say_hello_vip, new VipDialog.VipDialogListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        ImagePreviewLauncher.launch(getActivity());
                    } else
                        dialog.dismiss();
                }
            });
            vipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
