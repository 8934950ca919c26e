/*
 * Shows and edits the signed-in member's profile: avatar, nickname, phone, city, the password
 * screen and logout. setData loads the member from the server. Each edit first sets requestType
 * and then sends its request with mHandler as the callback. On a success code the handler reads
 * requestType to decide which field to refresh, then saves the login info and sends a local
 * broadcast. An avatar change runs camera or gallery, then the clip screen, then uploadPhoto.
 * Phone and city are edited in other screens that report back under request code 888.
 */
package com.velriro.client.hlhc.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.external.clipview.ClipActivity;
import com.velriro.client.hlhc.utils.BitmapUtils;
import com.velriro.client.hlhc.utils.BottomView;
import com.velriro.client.hlhc.utils.FileUtil;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.RoundedWebImageView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PersonDetailActivity extends BaseFragmentActivity {
    private RelativeLayout relay_head;
    private RelativeLayout relay_nickName;
    private RelativeLayout relay_phone;
    private RelativeLayout relay_location;
    private RelativeLayout relay_setPassWord;

    private RoundedWebImageView iv_head;
    private ImageView iv_head_more;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_location;

    private Button btn_cancel;

    /**
     * Which request is in flight: 0 at start, 1 for the member load, and TYPE_NAME, TYPE_HEAD or
     * TYPE_SEX for updates; the handler reads it on codes 410 to 417. Only one value is held, so
     * starting a second request replaces the first one's type.
     */
    private int requestType = 0;
    /**
     * These are local requestType values and are never sent; the server type code sent through
     * setParams is 0 for nickname and 2 for sex.
     */
    public static final int TYPE_SEX = 2106, TYPE_NAME = 2107, TYPE_HEAD = 2108;

    private BottomView mBottomView;// 底部视图
    /**
     * Holds the trimmed nickname or the sex label 女/男 from the moment the request is sent; the
     * handler applies it on success, so it must not change before the reply arrives.
     */
    private String info;// 修改的资料内容
    private Resources mResources;

    /**
     * Result codes onActivityResult matches for request code 888 to tell a phone edit from a city
     * edit.
     */
    public static final int RESULT_CODE_PHONE = 202;
    public static final int RESULT_CODE_LOCATION = 203;

    /** 上传的头像 */
    private Bitmap headBitmap;

    public static final int REQUEST_CODE_TAKE_PHOTO = 2;
    public static final int REQUEST_CODE_CLIP_IMG = 3;
    /**
     * MediaStore row created before the camera starts; it is read for the photo path on success
     * and deleted on cancel.
     */
    private Uri mPhotoUri;
    public static final String EXTRA_KEY_IMAGE_PATH = "extra_key_image_path";

    public static final int REQUEST_PICK = 4;

    @Override
    public void setContext() {
        setContentView(R.layout.activity_person_detail);
    }

    @Override
    public void initTopBar() {
        initActionBar(R.layout.common_title_one);
        ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
        mLeftIcon.setImageResource(R.drawable.ic_back);

        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setText("个人资料");

        mLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void findBiyid() {
        mDialog = new SmallLoadingDialog(mContext);
        if (mResources == null) {
            mResources = mContext.getResources();
        }

        iv_head = (RoundedWebImageView) findViewById(R.id.iv_head_p);
        iv_head_more = (ImageView) findViewById(R.id.more5);

        tv_name = (TextView) findViewById(R.id.tv_nickName);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_location = (TextView) findViewById(R.id.tv_location);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        relay_head = (RelativeLayout) findViewById(R.id.relay_head);
        relay_phone = (RelativeLayout) findViewById(R.id.relay_phone);
        relay_location = (RelativeLayout) findViewById(R.id.relay_location);
        relay_setPassWord = (RelativeLayout) findViewById(R.id.relay_setPassWord);
        relay_nickName = (RelativeLayout) findViewById(R.id.relay_nickName);
    }

    @Override
    public void setListener() {
        MyClickListener myClickListener = new MyClickListener();
        relay_head.setOnClickListener(myClickListener);
        relay_phone.setOnClickListener(myClickListener);
        relay_location.setOnClickListener(myClickListener);
        relay_setPassWord.setOnClickListener(myClickListener);
        relay_nickName.setOnClickListener(myClickListener);
        btn_cancel.setOnClickListener(myClickListener);
    }

    @Override
    public void setData() {
        // 第三方登陆不能修改头像、不能修改昵称、不能设置密码
        if (LoginHelp.mHelp.getLoginType(mContext) != LoginActivity.TYPE_APP) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            iv_head_more.setVisibility(View.GONE);
            relay_setPassWord.setVisibility(View.GONE);
            relay_head.setClickable(false);
            relay_nickName.setClickable(false);
        }

        // The member load is posted with a 50 ms delay on mHandler; its Member result arrives as
        // message 11, which fills the views through setLoginStateValue.
        if (app.isLogin) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.show();
                    requestType = 1;
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("memberId", String.valueOf(app.info.getMember().getId())));
                    mAbsHttpHelp.requestMemberInfo(mHandler, params, Member.class, 11);
                }
            }, 50);
        }
    }

    /**
     * 初始化头像修改底部视图
     */
    private void initHeadBottomSexView() {
        // Reuses the sex layout and relabels its two options, so tv_sex_f now starts the camera
        // and tv_sex_m the gallery in MyHeadClickListener.
        initPopBottomView(R.layout.lay_person_detail_bottom_sex);
        TextView tv_sex_f = (TextView) mBottomView.getView().findViewById(R.id.tv_sex_f);
        tv_sex_f.setText("相机拍照");
        TextView tv_sex_m = (TextView) mBottomView.getView().findViewById(R.id.tv_sex_m);
        tv_sex_m.setText("本地图片");
        TextView tv_cancel = (TextView) mBottomView.getView().findViewById(R.id.tv_cancel);

        MyHeadClickListener myHeadClickListener = new MyHeadClickListener();

        tv_sex_f.setOnClickListener(myHeadClickListener);
        tv_sex_m.setOnClickListener(myHeadClickListener);
        tv_cancel.setOnClickListener(myHeadClickListener);

        mBottomView.showBottomView();
    }

    /**
     * 初始化昵称修改视图
     */
    private void initNickNameBottomSexView() {
        initPopBottomView(R.layout.lay_nickname_edt);
        final ClearEditText edt_txt = (ClearEditText) mBottomView.getView().findViewById(R.id.edt_input);
        TextView btn_commit = (TextView) mBottomView.getView().findViewById(R.id.btn_commit);

        // Blank input only shows a toast and leaves the sheet open; otherwise the text is sent
        // with server type 0 and kept in info for the handler to apply.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info = edt_txt.getText().toString().trim();

                if (StringUtils.mUtils.isEmptys(info)) {
                    ToasUtils.Utils.showTxt(mContext, "请输入文字！");
                } else {
                    mDialog.setTxtMsg("提交中.....");
                    mDialog.show();
                    // Must be set before the request so the success reply reaches the TYPE_NAME
                    // branch and shows the new nickname.
                    requestType = TYPE_NAME;
                    List<NameValuePair> params = setParams(0, info);
                    mAbsHttpHelp.requestUpdateInfo(mHandler, params, 11);
                    mBottomView.dismissBottomView();
                }
            }
        });

        mBottomView.showBottomView();
    }

    /**
     * Inserts an empty row into external images to get a Uri the camera writes into;
     * onActivityResult deletes that row if the user cancels.
     */
    public void startCamera() {
        // 指定调用相机拍照后照片的储存路径
        ContentValues contentValues = new ContentValues();
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        BitmapUtils.startTakePhotoActivity(this, REQUEST_CODE_TAKE_PHOTO, mPhotoUri);
    }

    /**
     * Opens a picker over external images; the chosen item comes back under REQUEST_PICK and is
     * turned into a path for the clip screen.
     */
    public void starPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 初始化性别修改底部视图
     */
    private void initSexBottomSexView() {
        initPopBottomView(R.layout.lay_person_detail_bottom_sex);
        TextView tv_sex_f = (TextView) mBottomView.getView().findViewById(R.id.tv_sex_f);
        TextView tv_sex_m = (TextView) mBottomView.getView().findViewById(R.id.tv_sex_m);
        TextView tv_cancel = (TextView) mBottomView.getView().findViewById(R.id.tv_cancel);

        MySexClickListener mySexClickListener = new MySexClickListener();

        tv_sex_f.setOnClickListener(mySexClickListener);
        tv_sex_m.setOnClickListener(mySexClickListener);
        tv_cancel.setOnClickListener(mySexClickListener);

        mBottomView.showBottomView();
    }

    /**
     * Each call builds a new BottomView and replaces mBottomView, so the listeners always dismiss
     * the sheet shown last.
     */
    private void initPopBottomView(int restId) {
        mBottomView = new BottomView(mContext, R.style.BottomViewTheme_Defalut, restId);
        mBottomView.setAnimation(R.style.Popup_Animation_Bottom);
        mBottomView.setCanceledOnTouchOutside(true);
    }

    /**
     * 设置请求参数
     * 
     * @param type
     * @param info
     * @return
     */
    private List<NameValuePair> setParams(int type, String info) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("memberId", String.valueOf(app.info.getMember().getId())));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("memberInfo", info));
        return params;
    }

    /**
     * 用户登陆成功之后返回数据赋值
     */
    private void setLoginStateValue(Member member) {
        String pic = member.getHeadPic();
        Tools.tools.setHeadPic(pic, iv_head);

        tv_name.setText(member.getNickname());

        String location = member.getCityCode();
        if (!StringUtils.mUtils.isEmptys(location)) {
            tv_location.setText(location);
        }

        String phone = member.getPhone();
        if (!StringUtils.mUtils.isEmptys(phone)) {
            tv_phone.setText(phone);
        }
    }

    /** Handler 处理请求结果 */
    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            String str = null;
            switch (msg.what) {
                case 11:
                    Member mem = (Member) msg.obj;
                    setLoginStateValue(mem);// 用户登陆成功之后返回数据赋值
                    break;
                case 13:
                    str = "尚无数据！";
                    break;
                case 10:
                    str = "可能网络有异常！";
                    break;
                case 14:
                    str = "解析数据异常！";
                    break;
                case 12:
                    str = "操作失败，请重试！";
                    break;

                // For the avatar, 410 means the upload failed; for any other request type it is
                // handled as success by sending 411 to this same handler.
                case 410:
                    if (requestType == TYPE_HEAD) {
                        // 上传图片失败
                        str = "提交失败，请稍后重试！";
                    } else {
                        mHandler.sendEmptyMessage(411);
                    }
                    break;

                // 提交成功
                case 411:
                case 412:
                case 413:
                case 417:
                    // Applies the edit kept in info: a nickname updates the label and the cached
                    // member; an avatar shows headBitmap locally; sex maps 女 to f, 男 to m and
                    // anything else to null before it is stored.
                    switch (requestType) {
                        case TYPE_NAME:
                            tv_name.setText(info);
                            app.info.getMember().setNickname(info);
                            break;
                        case TYPE_HEAD:
                            iv_head.setImageBitmap(headBitmap);
                            break;
                        case TYPE_SEX:
                            String sexCode = null;
                            if (info != null) {
                                if (info.equals("女")) {
                                    sexCode = "f";
                                } else if (info.equals("男")) {
                                    sexCode = "m";
                                }
                            }
                            app.info.getMember().setSex(sexCode);
                            break;
                        default:
                            break;
                    }
                    // 保存登陆信息信息
                    LoginHelp.mHelp.saveLoginJson(mContext, app.info);
                    str = "提交成功！";

                    Intent mIntent = new Intent("com.velriro.lhxs.action.updat.info");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
                    break;
                case 414:
                    str = "提交失败！";
                    break;
                default:
                    break;
            }
            dismissDialog();
            if (str != null) {
                ToasUtils.Utils.showTxt(mContext, str);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    // 以下为事件监听类 ......................................
    class MyHeadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tv_sex_f:
                    startCamera();
                    break;

                case R.id.tv_sex_m:
                    starPhoto();
                    break;

                default:
                    break;
            }
            if (mBottomView != null)
                mBottomView.dismissBottomView();
        }
    }

    /**
     * Maps the chosen option to a display label in info and a server code in str; cancel only
     * dismisses the sheet.
     */
    class MySexClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            String str = null;
            switch (id) {
                case R.id.tv_sex_f:
                    info = "女";
                    str = "f";
                    break;

                case R.id.tv_sex_m:
                    info = "男";
                    str = "m";
                    break;

                default:
                    break;
            }
            if (mBottomView != null)
                mBottomView.dismissBottomView();

            // Any id other than cancel sends server type 2 with the code f or m; the handler later
            // turns the label in info back into that code for the cached member.
            if (id != R.id.tv_cancel) {
                requestType = TYPE_SEX;
                // 提交性别
                mDialog.setTxtMsg("提交中.....");
                mDialog.show();
                List<NameValuePair> params = setParams(2, str);
                mAbsHttpHelp.requestUpdateInfo(mHandler, params, 11);
            }
        }
    }

    /**
     * City and phone screens share request code 888 and are told apart only by the result code
     * they return.
     */
    class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent mIntent;
            switch (v.getId()) {
                case R.id.relay_nickName:
                    initNickNameBottomSexView();
                    break;

                case R.id.relay_head:
                    initHeadBottomSexView();
                    break;

                case R.id.relay_location:
                    mIntent = new Intent(mContext, CitiyActivity.class);
                    startActivityForResult(mIntent, 888);
                    break;

                case R.id.relay_phone:
                    mIntent = new Intent(mContext, PhoneEdtActivity.class);
                    startActivityForResult(mIntent, 888);
                    break;

                case R.id.relay_setPassWord:
                    goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_CHANGE_PWD, null, null);
                    break;

                case R.id.btn_cancel:
                    // Logging out clears the login through LoginHelp and then closes this screen.
                    LoginHelp.mHelp.cancelLogin(mContext, app);
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Avatar flow: REQUEST_PICK or REQUEST_CODE_TAKE_PHOTO resolves a file path, the clip screen
     * returns bytes under REQUEST_CODE_CLIP_IMG, and those bytes are uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        switch (requestCode) {
            case REQUEST_PICK:// 本地图片
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK without data is reported to the user as a cancelled pick.
                    if (data == null) {
                        ToasUtils.Utils.showTxt(mContext, "取消获取照片");
                        return;
                    }
                    path = BitmapUtils.getPhotoPath(this, null, data);
                    if (!TextUtils.isEmpty(path)) {
                        startClipPictureActivity(this, path);
                    }
                }
                break;

            case REQUEST_CODE_TAKE_PHOTO:// 拍照
                if (resultCode == Activity.RESULT_OK) {
                    path = BitmapUtils.getPhotoPath(this, mPhotoUri, data);
                    if (!TextUtils.isEmpty(path)) {
                        startClipPictureActivity(this, path);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled shot leaves the row inserted in startCamera empty, so it is
                    // removed here.
                    getContentResolver().delete(mPhotoUri, null, null);// 取消拍照,删除刚才生成的uri
                }
                break;

            case REQUEST_CODE_CLIP_IMG:// 裁切图片
                // The clip result is read from the "byte" extra whatever resultCode is, and an
                // empty array uploads nothing; with no data, result code 3 means clipping failed.
                if (data != null) {
                    byte[] imageBytes = data.getByteArrayExtra("byte");
                    if (imageBytes != null && imageBytes.length > 0) {
                        headBitmap = BitmapUtils.byteArray2Bitmap(imageBytes);
                        uploadPhoto(headBitmap);
                    }
                } else {
                    if (resultCode == 3) {
                        // 裁切失败
                        ToasUtils.Utils.showTxt(mContext, "您手机暂不支持此功能");
                    }
                }
                break;

            case 888:
                // The phone or city text is shown and confirmed only when the returned extra is
                // non-empty.
                if (resultCode == RESULT_CODE_PHONE) {
                    String mStr = data.getStringExtra("phone");
                    if (!TextUtils.isEmpty(mStr)) {
                        tv_phone.setText(mStr);
                        ToasUtils.Utils.showTxt(mContext, "提交成功");
                    }
                } else if (resultCode == RESULT_CODE_LOCATION) {
                    String mStr = data.getStringExtra("location");
                    if (!TextUtils.isEmpty(mStr)) {
                        tv_location.setText(mStr);
                        ToasUtils.Utils.showTxt(mContext, "提交成功");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开启裁切界面
     * 
     * @param context
     * @param path
     */
    public static void startClipPictureActivity(Context context, String path) {
        Intent intents = new Intent(context, ClipActivity.class);
        if (path != null) {
            intents.putExtra(EXTRA_KEY_IMAGE_PATH, path);
            ((Activity) context).startActivityForResult(intents, REQUEST_CODE_CLIP_IMG);
        }
    }

    /**
     * 上传图片
     */
    public void uploadPhoto(Bitmap mBitmap) {
        File photoFile = FileUtil.mUtils.savePhotoToSDCard(Constants.PHOTO_PATH, new StringBuilder(String.valueOf(app.getMember().getId())).append(".jpg")
                .toString(), mBitmap, true);

        mDialog.setTxtMsg("提交中......");
        mDialog.show();
        requestType = TYPE_HEAD;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("memberId", String.valueOf(app.info.getMember().getId())));
        mAbsHttpHelp.requestUpdateHeadPic(mHandler, params, photoFile, 11);
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the pixel memory; after this the bitmap can no longer be drawn, so it is
        // cleared along with it.
        if (headBitmap != null && !headBitmap.isRecycled()) {
            headBitmap.recycle();// 回收位图占用的内存空间，把位图标记为不可用
            headBitmap = null;// 将位图引用赋为空，等待jvm回收
        }
        System.gc();
        super.onDestroy();
    }

}
