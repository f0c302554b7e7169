/*
 * Gets a square picture for the user: either the camera writes a photo to photoFile (request 1) or
 * the gallery picker returns an image (request 2). Both go to the system crop activity (request
 * 3), set to a 1:1, 300 by 300 result that comes back as a bitmap. handleCropResult saves that
 * bitmap as a JPEG, makes its path the single entry of AppUtil.imagePaths, stores the encoded
 * image in preferences and finishes with result 0. Cancel and Back finish with result 9.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import util.AppUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @ClassName: TakephotoCut.java
 * @Description: 拍照剪切系统
 */
public class TakephotoCut extends Activity implements View.OnClickListener {
    /** 拍照 **/
    private Button takePhotoButton;
    /** 选择 **/
    private Button selectButton;
    /** 取消 **/
    private Button cancelButton;
    SharedPreferences preferences;
    // 拍出的照片
    String fileName = createFileName();
    /**
     * fileName is fixed when the activity object is built, so the camera file and the saved crop
     * share one timestamped name.
     */
    File photoFile = new File(AppUtil.baseDir, fileName);

    /**
     * 裁剪结束后调用
     * 
     * @param data
     */
    private void handleCropResult(Intent data) {
        // A crop result without extras changes nothing, and the activity stays open.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");// 返回的结果
            // 保存图片
            AppUtil.imagePaths = new ArrayList<String>();
            // A new list replaces any earlier paths, so saveHeadImage, called next, reads this
            // crop at index 0.
            AppUtil.imagePaths.add(saveBitmap(bitmap));
            saveHeadImage();
            this.setResult(0);
            finish();
        }
    }

    /**
     * 系统照相图片剪切自选所需参数设置
     * 
     * @param uri
     *            要剪切的图片
     */
    private void cropImage(Uri uri) {
        // return-data makes the crop activity put the result bitmap in the "data" extra, which
        // handleCropResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    private void initViews() {
        preferences = DemoApplication.getPreferences();
        takePhotoButton = (Button) findViewById(R.id.btntphoto);
        selectButton = (Button) findViewById(R.id.btnselect);
        cancelButton = (Button) findViewById(R.id.btncancel);

        takePhotoButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * @Title: createFileName
     * @Description: 生成以系统时间为文件命名的文件名字
     * @return String 返回类型
     */
    private String createFileName() {
        Date date = new Date(System.currentTimeMillis()); // 系统当前时间
        // The quoted IMG is literal text, so names are IMG_ followed by an eight-digit date, an
        // underscore and a six-digit time in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }

    /**
     * @Title: saveBitmap
     * @Description: 保存bitmap到本地中的文件
     * @param bm
     * @return String 保存的文件路径
     */
    public String saveBitmap(Bitmap bm) {
        // The path is baseDir, "s" and fileName joined as plain strings, so it differs from
        // photoFile's path; JPEG quality is 100, and the same string is returned even when writing
        // fails, after the error is logged.
        File f = new File(AppUtil.baseDir + "s" + fileName);
        try {
            FileOutputStream out = new FileOutputStream(f);
            if (bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("e", e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("e", e.getMessage());
        }
        return AppUtil.baseDir + "s" + fileName;
    }

    void saveHeadImage() {
        // Stores the encoded cropped image under "head" (the avatar) in the "user_info" preferences,
        // or under "adimg" when an ad form asked for the photo.
        preferences.edit().putString(getIntent().hasExtra("ad") ? "adimg" : "head",
                AppUtil.encodeImage(AppUtil.imagePaths.get(0))).commit();
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
        // Camera: acted on only for RESULT_OK, since the photo is in photoFile rather than in
        // data.
        case 1:// 直接照相
            if (resultCode == RESULT_OK) {
                cropImage(Uri.fromFile(photoFile));
            }
            break;
        // Picker: the chosen image's URI comes back in data.
        case 2:// 自选图片
            if (data != null) {
                cropImage(data.getData());
            }
            break;
        case 3:// 剪切完成的处理
            if (data != null) {
                handleCropResult(data);
            }
            break;
        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btntphoto:// 直接照相
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 照片保存到photoFile
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, 1);
            break;
        case R.id.btnselect:// 自选图片
            Intent in = new Intent(Intent.ACTION_PICK, null);
            in.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(in, 2);
            break;
        case R.id.btncancel:
            // Result 9 marks a cancel; Back in onKeyDown gives the same.
            setResult(9);
            finish();
            break;
        default:
            break;
        }
    }

    /** 初始化视图 **/
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takephotos);
        // photoFile's parent directory is prepared before any button can start the camera writing
        // into it.
        AppUtil.prepareDirectory(photoFile.getParentFile());
        initViews();
        DemoApplication.getInstance().registerActivity(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, Back included, after finishing on Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(9);
            finish();
        }
        return false;
    }
}
