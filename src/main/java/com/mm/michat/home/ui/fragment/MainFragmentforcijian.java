/*
 * Lets the user pick a photo, preview it, upload it and then open the string the upload returns as
 * a link; it also opens a QR scanner behind a camera permission check and opens three fixed web
 * pages. Picking starts from the camera icon, the main button or the re-pick text, all with
 * request code 995; onActivityResult stores the chosen path in photoPath and calls
 * refreshPhotoState, which switches the button text and the preview. A second tap on the main
 * button calls uploadPhoto, and its success callback posts the result to messageHandler on the
 * main looper, which opens it through UrlRouter. The uploading flag keeps a second upload from
 * starting while one is running, and the bound views live from onCreateView until onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.qrcode.ScannerActivity;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.widget.ClearEditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoIdentifyData;
import unnamed.CommonDialog;
import unnamed.FileUploadApi;
import unnamed.FragmentTabAdapter;
import com.bumptech.glide.Glide;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.PhotoPickerLauncher;
import unnamed.PictureResultParser;
import unnamed.ProgressCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UrlRouter;

public class MainFragmentforcijian extends MichatBaseFragment implements View.OnClickListener {
    public static final String TITLE_KEY = "title";
    private String mTitle = "DefaultValue";

    boolean pendingFlag = false;
    boolean viewCreated = false;
    boolean uploading = false;
    private int statusBarHeight = 0;
    List<SysParamBean.NearlistBean> nearList = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();
    PhotoIdentifyData dataHolder = new PhotoIdentifyData();

    String photoPath = "";

    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;
    @BindView(R.id.iv_statusbg)
    public  ImageView ivStatusbg;
    @BindView(R.id.cet_chinasearch)
    public ClearEditText cetChinasearch;
    @BindView(R.id.iv_saomiao)
    public ImageView ivSaomiao;
    @BindView(R.id.iv_cameraicon)
    public ImageView ivCameraicon;
    @BindView(R.id.layout_chinapho)
    public RelativeLayout layoutChinapho;

    @BindView(R.id.layout_zhishi)
    public RelativeLayout layoutZhishi;
    @BindView(R.id.iv_zhishi)
    public ImageView ivZhishi;
    @BindView(R.id.layout_news)
    public RelativeLayout layoutNews;
    @BindView(R.id.iv_news)
    public ImageView ivNews;
    @BindView(R.id.layout_jiameng)
    public RelativeLayout layoutJiameng;
    @BindView(R.id.iv_jiameng)
    public ImageView ivJiameng;

    @BindView(R.id.iv_ciqicamera)
    public ImageView ivCiqicamera;
    @BindView(R.id.rb_takephoto)
    public RoundButton rbTakephoto;

    @BindView(R.id.tv_chongpai)
    public AppCompatTextView tvChongpai;


    Unbinder unbinder;

    /**
     * Packs the parameter bean under TITLE_KEY together with the status bar height and the current
     * home item; initView reads back the first two.
     */
    public static MainFragmentforcijian newInstance(SysParamBean sysParam,int STATUS_HIGH,String mHomeCurrentItem) {
        Bundle args = new Bundle();
            args.putParcelable(TITLE_KEY, sysParam);
            args.putInt("STATUS_HIGH", STATUS_HIGH);
            args.putString("mHomeCurrentItem", mHomeCurrentItem);
        MainFragmentforcijian fragment = new MainFragmentforcijian();
        fragment.setArguments(args);
        return fragment;
    }
    FragmentTabAdapter tabAdapter;
    @Override
    protected int getContentView() {
        return R.layout.fragment_mainforcijian;
    }

    @Override
    protected void initView() {
        // Assumes the fragment was built through newInstance: without those arguments, the reads
        // here and the access to sysParam.nearlist cannot succeed.
        sysParam = (SysParamBean)getArguments().getParcelable(TITLE_KEY);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        nearList = sysParam.nearlist;
        // Sizes the status bar background to full width and exactly the passed height, so a height
        // of 72 px gives a 72 px strip across the top.
        LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams1);
        ivStatusbg.setPadding(0,statusBarHeight,0,0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        cetChinasearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and then only to hide the keyboard; returning
                // true consumes it, while any other action returns false so the default editor
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only while the input method is active, using the
                    // window token of the view that fired the action.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        cetChinasearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                }
        });


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set true here and reset to false in onDestroyView, so the flag tracks whether the
        // fragment currently has a view.
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("ADTEST", "MainFragmentforfengliao-------onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are filled by this call and released by unbind in onDestroyView, so
        // they can be used only between the two.
        unbinder = ButterKnife.bind(this, contentView);
        Logger.debug("onCreateView" + getClass().getName() + "====" + toString());
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the fields no longer point at the destroyed view; the
        // scanner, picker and upload paths all depend on these fields.
        unbinder.unbind();
        viewCreated = false;
        Logger.debug("onDestroyView" + getClass().getName() + "====" + toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Request code 995 is matched again in onActivityResult, and permission code 1004 in
     * onPermissionsGranted and onPermissionsDenied.
     */
    @OnClick({R.id.iv_saomiao, R.id.layout_zhishi, R.id.layout_news, R.id.layout_jiameng, R.id.iv_cameraicon, R.id.rb_takephoto, R.id.tv_chongpai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_saomiao:
                // If camera permission is already held the scanner opens at once; otherwise the
                // request is made with code 1004 and the outcome continues in the permission
                // callbacks.
                if(PermissionHelper.hasPermissions(getContext(), MichatBaseActivity.CAMERA_PERMISSIONS)){
                    startActivity(new Intent(getContext(), ScannerActivity.class));
                }else {
                    PermissionHelper.requestPermissions(MainFragmentforcijian.this, "鉴定需要摄像头权限", 1004, MichatBaseActivity.CAMERA_PERMISSIONS);
                }
                break;

            case R.id.layout_zhishi:
                UrlRouter.open("http://site.example/knowledge/index.php?disnavi=1", getContext());
                break;
            case R.id.layout_news:
                UrlRouter.open("http://site.example/news/index.php?disnavi=1", getContext());
                break;
            case R.id.layout_jiameng:
                UrlRouter.open("http://site.example/company/index.php?disnavi=1", getContext());
                break;
            case R.id.iv_cameraicon:
                PhotoPickerLauncher.open(MainFragmentforcijian.this, 995);
                break;
            case R.id.rb_takephoto:
                // The main button serves two roles: with no photo chosen it opens the picker, and
                // with one it starts the upload, which matches the label refreshPhotoState puts on
                // it.
                if (StringUtil.isEmpty(photoPath)) {
                    PhotoPickerLauncher.open(MainFragmentforcijian.this, 995);
                } else {
                    uploadPhoto();
                }
                break;
            case R.id.tv_chongpai:
                PhotoPickerLauncher.open(MainFragmentforcijian.this, 995);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is not handled, so photoPath and the screen stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picked photo
                case 995: {
                    List<LocalMedia> selectedPics = PictureResultParser.parseResult(data);
                    // Only the first selected item is used, and its compressed path is the
                    // fallback when the plain path is empty; refreshPhotoState still runs when
                    // nothing came back, redrawing the screen for the previous path.
                    if (selectedPics != null && selectedPics.size() > 0) {
                        LocalMedia media = selectedPics.get(0);
                        photoPath = media.getPath();
                        if (StringUtil.isEmpty(photoPath)) {
                            photoPath = media.getCompressPath();
                        }
                    }
                    refreshPhotoState();
                }
                break;
            }
        }

    }
    //刷新图片状态
    public void refreshPhotoState() {
        // Two states: with a path, the button reads as identify, the re-pick text shows and the
        // preview loads; with an empty path, the button reads as upload, resource 0 clears the
        // image and the re-pick text is hidden.
        if (!StringUtil.isEmpty(photoPath)) {
            rbTakephoto.setText("点击鉴定");
            tvChongpai.setVisibility(View.VISIBLE);
            loadPhotoPreview();
        } else {
            rbTakephoto.setText("点击上传");
            ivCiqicamera.setImageResource(0);
            tvChongpai.setVisibility(View.GONE);
        }
    }

    public void loadPhotoPreview() {
        if (!StringUtil.isEmpty(photoPath)) {
            // A missing file is created empty, along with its parent folders, before Glide loads
            // it; an IOException is only printed and the load still goes ahead.
            File f = FileUtil.getFileByPath(photoPath);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Memory and disk caching are both skipped, so a new pick saved under the same path
            // shows its new content and not a cached image.
            Glide.with(MainFragmentforcijian.this)
                    .load(f)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(ivCiqicamera);
        }
    }

    public void uploadPhoto() {
        File f = FileUtil.getFileByPath(photoPath);
        // A path that gives no file resets the screen to the empty state and asks the user to
        // choose the picture again.
        if (f == null) {
            photoPath = "";
            refreshPhotoState();
            ToastUtil.showMessage("请重新选择图片");
            return;
        }

        // Repeated taps during an upload only show a toast and never start a parallel request.
        if (uploading) {
            ToastUtil.showMessage("鉴定中...");
            return;
        }

        // Set before the request and cleared in both onSuccess and onFail, so one of them must run
        // before another upload is allowed.
        uploading = true;

        LoadingDialog.show(getContext(), "鉴定中...", false, false);

        FileUploadApi api = new FileUploadApi();
        api.uploadToFileServer(f, new ProgressCallback<String>() {
            @Override
            public void inProgress(float progress, long total, long id) {

            }

            @Override
            public void onSuccess(String result) {
                uploading = false;
                LoadingDialog.dismiss();
                Logger.debug(result);
                // The result string is sent with what 0 so the link opens on the main thread,
                // whatever thread the upload callback runs on.
                Message message = Message.obtain();
                message.what= 0;
                message.obj=result;
                messageHandler.sendMessage(message);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                uploading = false;
                LoadingDialog.dismiss();
                Logger.debug("错误" + errCode + errMsg);
                // On failure photoPath is kept, so the next tap on the main button tries the same
                // file again.
                ToastUtil.showMessage("无法鉴定，请重试");
            }
        });
    }

    /**
     * Bound to the main looper; case 0 opens msg.obj as a link, and the context check skips this
     * when the fragment has detached before the upload finished.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (getContext() != null) {
                        UrlRouter.open((String)msg.obj,getContext());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.debug("PERMISSIONTEST", "requestCode" + requestCode);
        switch (requestCode) {
            case 1004: {
                // With code 1004 granted, the scanner opens just as it would have if the
                // permission had already been held.
                startActivity(new Intent(getContext(), ScannerActivity.class));
            }
            break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1004: {
                // A denied camera request leads to a dialog that points the user to the permission
                // settings.
                showCameraPermissionDialog();
            }
            break;
        }
    }

    /**
     * The dialog cannot be cancelled: the positive button routes to the in-app camera permission
     * page and then dismisses, while the negative button only dismisses; an exception thrown while
     * building or showing it is logged and not rethrown.
     */
    public void showCameraPermissionDialog() {
        try {
            CommonDialog dialog = new CommonDialog(getContext()).builder();
            dialog.setCancelable(false);
            dialog.setTitle("摄像头启动失败");
            dialog.setMessage("使用鉴定功能需要摄像头权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlRouter.open("in://power?type=camera", getContext());
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
