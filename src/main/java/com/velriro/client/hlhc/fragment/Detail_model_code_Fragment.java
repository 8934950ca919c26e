/*
 * Shows a QR code for a shop's share link, lets the user save it to the device and then open the
 * saved copy, and offers sharing through a popup. newInstance packs the type and bean into
 * arguments, and onCreate reads them back. onCreateView runs initTopBar, findBiyid, setListener
 * and setData once, in that order, because setData fills the image view that findBiyid looks up
 * and creates the dialog that saving uses. Saving runs on a worker thread that writes the bitmap,
 * sets filePath and posts the result to mHandler, which updates the button and path text.
 * saveSuccess then turns the save button into one that opens the saved file.
 */
package com.velriro.client.hlhc.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.utils.BitmapUtils;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.EncodingHandler;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.google.zxing.WriterException;

import java.io.File;
import java.util.Date;

/**
 * Describle: 详情界面的 Fragment
 */
public class Detail_model_code_Fragment extends BaseFragment implements ActionBarTwo_FragmentActivity.ShowShare{

    private int type;
    private Commonbean mBean;
    private ImageView iv_pic;
    private TextView tv_save;
    /**
     * The 600x600 QR bitmap built in setData; savePhoto writes this same object to disk.
     */
    private Bitmap mBitmap;
    private TextView tv_path;
    /**
     * True after a save succeeded, so the save button opens filePath in a viewer instead of saving
     * again; it is changed only through saveSuccess() from mHandler.
     */
    private boolean saveSuccess = false;
    /**
     * The bean is stored only when non-null, so onCreate then reads null and setData builds no
     * code; onCreate casts whatever is stored to Commonbean.
     */
    public static Detail_model_code_Fragment newInstance(int type, BaseBean mBean){
        Detail_model_code_Fragment mCode = new Detail_model_code_Fragment();
        Bundle bundler = new Bundle();
        if(mBean != null){
            bundler.putSerializable("bean", mBean);
        }
        bundler.putInt("type", type);
        mCode.setArguments(bundler);
        return mCode;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        mBean = (Commonbean) getArguments().getSerializable("bean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept and reused on later calls, so setup runs once per fragment
		// instance. A reused view that is still attached to an earlier container is detached
		// first, because Android throws when a view that has a parent is added to another.
		if(view == null){
		        	view = inflater.inflate(R.layout.gpz_detail_code, container, false);
                    initTopBar();
                    findBiyid();
                    setListener();
                    setData();
		}
		ViewGroup mGroup = (ViewGroup) view.getParent();
		if(mGroup != null){
			mGroup.removeView(view);
		}
		return view;
    }
    @Override
    public void initTopBar(){
        // The share popup gets its content lazily: OnShareInitData fills the InfoItem from mBean
        // when sharing starts, and leaves it untouched when no bean was passed.
        mShareHelp = PopWindowsShareHelp.getInstant();
        mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {

            @Override
            public void OnShareInitData(Context context, InfoItem mInfoItem) {
                if (mBean != null) {
                    String source_url = StringUtils.mUtils.getHTTP_LXQ_Share_shop(mBean.getId());
                    mInfoItem.setmBannerType(23);
                    // The shared image is declared square at 120dp converted to pixels, while the
                    // QR bitmap itself is encoded at 300 pixels below.
                    int pic_w = DisplayUtil.dip2px(mContext, 120f);
                    mInfoItem.setImg_width(pic_w);
                    mInfoItem.setImg_height(pic_w);
                    mInfoItem.setmKeyID(mBean.getId() + "");
                    mInfoItem.setmTitle(mBean.getShopName());
                    mInfoItem.setmContent(mResources.getString(R.string.txt_share_gg, "店铺"));
                    mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
                    mInfoItem.setmCommentCount(null);
                    mInfoItem.setmSourceFrom(getResources().getString(R.string.app_name));
                    // If QR encoding throws, only the image bytes stay unset; the user name,
                    // source URL and head path after the catch are still filled.
                    try {
                        mInfoItem.setType(2);
                        mInfoItem.setmBitmapImg(BitmapUtils.bitmap2ByteArray(EncodingHandler.createQRCode(
                                source_url, 300)));
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    mInfoItem.setmUserName(null);
                    mInfoItem.setmSourceUrl(source_url);
                    mInfoItem.setmHeadPath(source_url);
                }
            }
        });
    }
    @Override
	public void findBiyid() {
        iv_pic = (ImageView) view.findViewById(R.id.ic_pic);
        // Replaces the layout's size with a fixed 300dp square, so the square 600x600 bitmap is
        // shown without changing its ratio.
        int w_h_ = DisplayUtil.dip2px(mContext, 300f);
        iv_pic.setLayoutParams(new LinearLayout.LayoutParams(w_h_, w_h_));
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_path = (TextView) view.findViewById(R.id.tv_path);
    }

    @Override
    public void setListener() {
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap saves; once a save has succeeded, the same button opens the last
                // saved file.
                if(!saveSuccess){
                    savePhoto();
                }else{
                    toPhoto(filePath);
                }
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }
    private void savePhoto(){
        // mDialog is created in setData, so this relies on onCreateView having run setData.
        mDialog.setTxtMsg("保存中.....");
        mDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取文件名
                StringBuilder mBuilder = new StringBuilder();
                // Example name: a shop called "Tea" gives "Tea_" + getCodeName for the current
                // time + "_code.jpg", so each save gets a name tied to the moment it ran.
                mBuilder.append(mBean.getShopName());
                mBuilder.append("_");
                mBuilder.append(StringUtils.mUtils.getCodeName(System.currentTimeMillis()));
                mBuilder.append("_code.jpg");
                printlnOut("fileName--" + mBuilder.toString());
                // filePath is a field written here on the worker thread and read later by the save
                // button's click handler through toPhoto.
                filePath = BitmapUtils.mUtils.getDzqPicDir()+"/"+mBuilder.toString();
                String path = BitmapUtils.mUtils.saveBitmap(mContext, mBitmap, filePath);
                // The scan is requested even when saveBitmap returned null; only path decides
                // which message is sent.
                ContentResolverPhoto(mBuilder.toString(), filePath);
                // The result goes back through mHandler so the TextView, toast and dialog changes
                // run on the handler's thread, not on this worker.
                Message msg = mHandler.obtainMessage();
                if (path != null) {
                    msg.obj = path;
                    msg.what = 1;
                } else {
                    msg.what = 0;
                }
                mHandler.sendMessage(msg);
            }
        }).start();
    }
    private void ContentResolverPhoto(String fileName, String filePath){
        // 插入到相册中
        // Android 11 and later refuse a MediaStore row that names its own _data path, so the
        // saved file is handed to the media scanner instead.
        MediaScannerConnection.scanFile(mContext, new String[] { filePath }, null, null);

    }
    /**
     * Bound to the looper of the thread that constructs the fragment. what 1 carries the saved
     * path in obj and what 0 marks failure; both end by dismissing the loading dialog. Returning
     * false lets Handler.handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback(){

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    saveSuccess(false);
                    tv_path.setVisibility(View.GONE);
                    ToasUtils.Utils.showTxt(mContext, "保存失败\n有可能存储空间不足,请稍后重试！");
                    break;
                case 1:
                    saveSuccess(true);
                    tv_path.setVisibility(View.VISIBLE);
                    tv_path.setText("保存路径：\n"+msg.obj.toString());
                    ToasUtils.Utils.showTxt(mContext, "保存成功");
                    break;
            }
            dismissDialog();
            return false;
        }
    });
	@Override
	public void setData() {
        mDialog = new SmallLoadingDialog(mContext);
        if(mBean != null){
            try {
                // Encodes the same share URL that OnShareInitData puts in the share item, here at
                // 600x600 pixels for display and saving, while sharing encodes its own 300-pixel
                // copy.
                mBitmap = EncodingHandler.Create2DCode(StringUtils.mUtils.getHTTP_LXQ_Share_shop(mBean.getId()), 600, 600);
                iv_pic.setImageBitmap(mBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        // The share popup is anchored to the activity's decor view, which spans the whole window.
        View mParentView =  getActivity().getWindow().getDecorView();
        mShareHelp.initPopWindows(mContext, mParentView);
    }
    // 是否成功保存
    private void saveSuccess(boolean isSuccess){
        saveSuccess = isSuccess;
        // The flag and the button label change together, so the label names what the next tap will
        // do.
        tv_save.setText(isSuccess? "查看保存的图片" : "保存到手机相册");
    }
    private String filePath;
    // 去相册
    private void toPhoto(String filePath){
        // Does nothing when no file has been saved yet or the file at filePath no longer exists.
        if(!TextUtils.isEmpty(filePath)){
            File file = new File(filePath);
            if(file != null && file.isFile()){
                    /* 调用Gallery显示图片 */
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A content URI from FileProvider, with authority package name + ".fileprovider",
                // is passed with a read grant so the viewer app can open it; the provider's
                // configured paths must cover the picture directory or getUriForFile throws
                // IllegalArgumentException.
                intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file), "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        }

    }
}
