/*
 * A live-room dialog that lets the current user send a red envelope in a room by picking one of
 * the offered prices. onCreate reads the envelope settings and room id from the arguments and
 * builds the popup animations. onViewCreated sets up a three-column price grid and fills it from
 * the settings. A send tap posts the selected price through LiveMountsManager and handles the
 * asynchronous result. The tips icon toggles a popup listing the settings' FAQ entries. The price
 * list (mData), selectedIndex and the description fields are shared state filled at load time and
 * read by the click handlers.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.adapters.ChooseMoneyViewHolder;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.RedEnvelopesPriceEntity;
import com.mm.michat.zego.model.SendRedEnvelopesEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.RecyclerViewHolder;
import unnamed.RecyclerAdapter;
import unnamed.UrlRouter;
import unnamed.ResultCallback;
import unnamed.EffectsUpdateEvent;
import unnamed.LiveMountsManager;
import unnamed.LiveMountsState;
import unnamed.UserSession;
import unnamed.DensityUtil;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.PopupBuilder;
import unnamed.PopupAnimationConfig;
import unnamed.TipsPopup;

/**
 * 直播聊天中发送红包的弹窗
 */
public class SendRedEnvelopesDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.rl_base)
    public RelativeLayout rl_base;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.rb_send)
    public RoundButton rb_send;

    /**
     * mData holds the same entities the adapter shows, in the same order, so an adapter position
     * indexes mData directly. Exactly one entity is marked selected, the one at selectedIndex.
     */
    private RecyclerAdapter<RedEnvelopesPriceEntity> adapter;
    private List<RedEnvelopesPriceEntity> mData = new ArrayList<>();

    private Unbinder unbinder;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;

    private SendRedEnvelopesEntity sendEntity;//发送红包的实体类

    /**
     * Copied from envelopesInfo in loadEnvelopesData and read only by showTipsPopup. They stay
     * null when the arguments carried no settings or no room id.
     */
    private List<LiveActivityEntity.EnvelopesInfo.Description> description_faqs;
    private View contentView;
    private String description_title;
    /**
     * The most recently built popup is kept so that a second tap on iv_tips dismisses it instead
     * of opening another.
     */
    private TipsPopup tipsPopup;
    private StringBuilder tipsBuilder;
    /**
     * Both animation sets are built once in onCreate and reused by every tips popup.
     */
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    /**
     * Starts at 0 to match the first price, which loadEnvelopesData marks selected.
     */
    private int selectedIndex = 0;
    private String room_id;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any click can reach onClick, which asks LiveMountsState.isClickAllowed
        // before sending.
        LiveMountsState.init();
        sendEntity = new SendRedEnvelopesEntity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both values are needed. If either is missing, loadEnvelopesData shows the error
            // layout and the grid stays empty.
            envelopesInfo = arguments.getParcelable("envelopes_info");
            room_id = arguments.getString("room_id");
        }

        // The show set slides from one parent height above down to rest while fading from 0 to 1.
        // The hide set runs the same path in reverse.
        showAnimation = createAnimation(-1.0f, 0.0f, 0.0f, 1.0f);
        hideAnimation = createAnimation(0.0f, -1.0f, 1.0f, 0.0f);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent and bound to this fragment with ButterKnife;
        // onDestroyView releases the binder.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_send_envelopes_dialog, null);
        unbinder = ButterKnife.bind(this, contentView);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window spans the full width, wraps its height, is centred, uses the scale animation
        // style and has a transparent background, so only the inflated layout is visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        adapter = new RecyclerAdapter<RedEnvelopesPriceEntity>(getActivity()) {
            @Override
            public RecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ChooseMoneyViewHolder(parent);
            }
        };

        // Only the old and new rows are redrawn. For example, with 0 selected, a tap on 2 clears
        // 0, marks 2 and sets selectedIndex to 2. A tap on the already selected row leaves it
        // selected.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mData.get(selectedIndex).setSelect(false);
                mData.get(position).setSelect(true);
                adapter.notifyItemChanged(selectedIndex);
                adapter.notifyItemChanged(position);
                selectedIndex = position;
            }
        });
        // The empty view hides its image and shows the placeholder text; it appears when the
        // settings offer no prices.
        View emptyView = recycler_view.getEmptyView();
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setVisibility(View.GONE);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        // Both error callbacks call resumeMore on the adapter.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recycler_view.setAdapterWithProgress(adapter);
        // The grid has three columns, so seven prices fill three rows.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        iv_tips.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        rb_send.setOnClickListener(this);
        // This runs last because it touches recycler_view and the adapter, which must already be
        // bound and attached.
        loadEnvelopesData();
    }


    private void loadEnvelopesData() {
        // With no settings or no room id, loading stops on the error layout. mData stays empty, so
        // the send button does nothing.
        if (envelopesInfo == null || TextUtils.isEmpty(room_id)) {
            adapter.stopMore();
            adapter.setErrorLayout(R.layout.view_adaptererror);
            return;
        }
        // Room and user are set once here; sendEnvelope fills the remaining fields on each send.
        sendEntity.setRoom_id(room_id);
        sendEntity.setUser_id(UserSession.getUserid());

        List<Integer> price_option = envelopesInfo.getPrice_option();
        // A null or empty price list shows the empty view. mData then stays empty, so onClick
        // ignores rb_send.
        if (price_option == null || price_option.size() == 0) {
            if (recycler_view != null) {
                recycler_view.showEmpty();
            }
        } else {
            recycler_view.showRecycler();
            adapter.clear();
            mData.clear();
            // One entity is made per price, and only the first is selected, matching selectedIndex
            // 0. For example, [10, 50, 100] yields three cells with 10 selected.
            for (int i = 0; i < price_option.size(); i++) {
                RedEnvelopesPriceEntity redEnvelopesPriceEntity = new RedEnvelopesPriceEntity();
                if (i == 0) {
                    redEnvelopesPriceEntity.setSelect(true);
                }
                redEnvelopesPriceEntity.setPrice(price_option.get(i));
                mData.add(redEnvelopesPriceEntity);
            }
            adapter.addAll(mData);
        }

        // The tips text is read even when the price list is empty, so the tips popup still works.
        description_title = envelopesInfo.getDescription_title();
        description_faqs = envelopesInfo.getDescription_faqs();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                SendRedEnvelopesDialog.this.dismiss();
                break;
            case R.id.rb_send:
                // A send needs three things: permission from isClickAllowed, loaded settings, and
                // at least one price. Otherwise the tap is ignored.
                if (!LiveMountsState.isClickAllowed()) {
                    return;
                }
                if (envelopesInfo == null || mData.size() == 0) {
                    return;
                }
                sendEnvelope();
                break;
            case R.id.iv_tips:
                // A second tap on the icon while the popup is showing closes it instead of
                // building a new one.
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    tipsPopup.dismiss();
                    return;
                }
                showTipsPopup();
                break;
            default:
                break;

        }
    }

    private void sendEnvelope() {
        //发送红包
        final RedEnvelopesPriceEntity redEnvelopesPriceEntity = mData.get(selectedIndex);
        sendEntity.setTotal(redEnvelopesPriceEntity.getPrice()+"");
        sendEntity.setNum("10");
        sendEntity.setCount_down("");
        sendEntity.setSend_type("1");

        // The result comes back asynchronously. Both callbacks check getActivity, so a reply that
        // arrives after the dialog is detached changes nothing.
        LiveMountsManager.getInstance().sendRedEnvelopes(sendEntity, new ResultCallback<SendRedEnvelopesEntity>() {
            @Override
            public void onSuccess(SendRedEnvelopesEntity result) {
                if (result != null && SendRedEnvelopesDialog.this.getActivity() != null) {

                    int errno = result.getErrno();

                    // On errno 0 the dialog shows a toast, posts an EffectsUpdateEvent carrying
                    // the tag and the price, then closes. On 502 it shows the content and opens
                    // the gotourl from the result data. On any other code it only shows the
                    // content. In both of those cases the dialog stays open.
                    if (errno == 0){
                        ToastUtil.showMessage("发送成功");
                        EventBus.getDefault().post(new EffectsUpdateEvent("send_envelopes_success",redEnvelopesPriceEntity.getPrice()));
                        closeDialog();
                    }else if (errno == 502){
                        ToastUtil.showMessage(result.getContent());
                        UrlRouter.open(result.getData().getGotourl(),SendRedEnvelopesDialog.this.getActivity());
                    }else {
                        ToastUtil.showMessage(result.getContent());
                    }
                }
            }

            @Override
            public void onFail(int i, String msg) {
                // Nothing happens without an activity or with a null message. On code 502 the
                // message is opened as a URL, using the application as context if the fragment has
                // none. Codes other than 502 and -999 show the message as a toast. The dialog is
                // dismissed in each of these cases.
                if (SendRedEnvelopesDialog.this.getActivity() != null && msg != null) {
                    if (502 == i) {
                        if (SendRedEnvelopesDialog.this.getContext() != null) {
                            UrlRouter.open(msg, SendRedEnvelopesDialog.this.getContext());
                        } else {
                            UrlRouter.open(msg, MiChatApplication.getInstance());
                        }
                    } else if (i != -999) {
                        ToastUtil.showMessage(msg);
                    }
                    SendRedEnvelopesDialog.this.dismiss();
                }
            }
        });

    }

    private void showTipsPopup() {
        // A fresh builder on each opening keeps the FAQ text from piling up across openings.
        tipsBuilder = new StringBuilder();
        // The popup is 10dp narrower than rl_base, 200dp tall, lifted 13dp and shown on a
        // transparent background against iv_tips. For example, a 1080px rl_base at density 3 gives
        // 1050px.
        tipsPopup = PopupBuilder.with(getContext())
                .setContentLayout(R.layout.popup_envelopes_tips)
                .setWidth(rl_base.getWidth() - DensityUtil.dp2px(getContext(), 10.0f))
                .setHeight(DensityUtil.dp2px(getContext(), 200.0f))
                .setConfig(new PopupAnimationConfig()
                        .setShowAnimation(showAnimation)
                        .setDismissAnimation(hideAnimation)
                        .setOffsetX(0)
                        .setOffsetY(-DensityUtil.dp2px(getContext(), 13.0f))
                        .setBackgroundColor(Color.parseColor("#00000000")))
                .show(iv_tips);

        tipsPopup.setOutsideTouchDismiss(true);


        // The popup is anchored relative to iv_tips, below it.
        tipsPopup.setAnchorGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        TextView tv_title = (TextView) tipsPopup.findViewById(R.id.tv_title);
        TextView tv_tips = (TextView) tipsPopup.findViewById(R.id.tv_tips);

        // If the title or FAQ list is empty, the layout's own text stays.
        if (!TextUtils.isEmpty(description_title)) {
            tv_title.setText(description_title);
        }
        // Each entry becomes a numbered question line followed by an answer line. Two entries give
        // "1.Q1\nA1\n2.Q2\nA2\n".
        if (description_faqs != null && description_faqs.size() != 0) {
            for (int i = 0; i < description_faqs.size(); i++) {
                LiveActivityEntity.EnvelopesInfo.Description description = description_faqs.get(i);
                tipsBuilder.append(i + 1);
                tipsBuilder.append(".");
                tipsBuilder.append(description.getQuestion());
                tipsBuilder.append("\n");
                tipsBuilder.append(description.getContent());
                tipsBuilder.append("\n");
            }
            tv_tips.setText(tipsBuilder);
        }
    }

    private void closeDialog() {
        // The success path closes the dialog through this method.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is null if onCreateView never ran, so the check avoids unbinding nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /**
     * fromY and toY are fractions of the parent's height, and X does not move. AnimationSet(true)
     * shares one interpolator, and the 300 ms duration applies to both the move and the fade.
     */
    private AnimationSet createAnimation(float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation
                (Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, fromY,
                        Animation.RELATIVE_TO_PARENT, toY);
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        return animationSet;
    }

}
