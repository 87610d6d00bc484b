/*
 * Downloads an update package from a URL passed in the start intent, showing an ongoing
 * notification whose custom layout shows the title, a percent and a progress bar that are
 * refreshed as bytes arrive. When the download succeeds, a second notification is posted whose tap
 * opens the system installer on the saved file through a FileProvider content URI, and the service
 * stops. On failure the progress notification becomes dismissible, its title changes, a toast
 * appears and the service stops. createNotification has to run before downloadUpdateFile, because
 * the download callbacks reuse the notification, contentView and notificationManager fields it
 * fills.
 */
package com.ixlalio.delivery_user.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ixlalio.delivery_user.R;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class UpdateService extends Service {
    /**
     * Static, so it is shared by every instance and overwritten by each start command.
     */
    private static String down_url;
    //通知
    private Notification notification;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    private String app_name;
    /*更新进度条*/
    private RemoteViews contentView;
    /**
     * Last reported percent, from 0 to 100.
     */
    private int updateCount = 0;  //进度条
    public static final String Install_Apk = "Install_Apk";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /*获取传值*/
        app_name = intent.getStringExtra("Key_App_Name");
         down_url = intent.getStringExtra("Key_Down_Url");
        /*调用方法*/
        createNotification();
        // Exceptions thrown by downloadUpdateFile itself land here; failures the download reports
        // later go through onFailure instead.
        try {
            downloadUpdateFile(down_url);
        } catch (Exception e) {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        //被系统杀掉后带原 intent 重启，重新下载
        return START_REDELIVER_INTENT;

    }

    /*创建通知*/
    public void createNotification() {
        notification=new Notification(R.mipmap.userlogo12,
                app_name+"正在下载", System.currentTimeMillis());
        //获得一个RemoteViews，然后使用setTextViewText()方法更改文本
        notification.flags = Notification.FLAG_ONGOING_EVENT;//状态栏不可清除
        contentView=new RemoteViews(getPackageName(),
                R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, app_name+"正在下载");
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView=contentView;
        notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // The layout resource id doubles as the notification id, so every later notify with this
        // id replaces this entry in place, while the install notice uses id 1 and shows as a
        // separate entry.
        notificationManager.notify(R.layout.notification_item,notification);
    }

    /*下载文件-替换文件*/
    public void  downloadUpdateFile( String  down_url) throws Exception{

        FinalHttp h=new FinalHttp();
        String apkFilePath=getApkFilePath();
        //调用download方法开始下载
        h.download(down_url,apkFilePath,
                new AjaxCallBack<File>() {
                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                        // The long multiplication happens before the division, so large files
                        // don't overflow; for example 500000 of 2000000 bytes gives 50000000 /
                        // 2000000 = 25. A total of zero would throw ArithmeticException.
                        updateCount=(int)(current*100/count);
                        //更改进度条的显示内容，并刷新notification
                        contentView.setTextViewText(R.id.notificationPercent, updateCount+"%");
                        contentView.setProgressBar(R.id.notificationProgress, 100,updateCount, false);
                        notification.contentView=contentView;
                        notificationManager.notify(R.layout.notification_item, notification);

                    }

                    @Override
                    public void onSuccess(File t) {
                        super.onSuccess(t);
                        // installapk posts the install notice and calls stopSelf before the
                        // progress entry is updated below.
                        installapk(t);
                        // Assigning rather than OR-ing drops FLAG_ONGOING_EVENT, so the finished
                        // progress entry can be swiped away.
                        notification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动清除
                        notificationManager.notify(R.layout.notification_item, notification);
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        super.onFailure(t, strMsg);
                        notification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动清除
                        // Only the title changes; the percent and bar keep their last values.
                        contentView.setTextViewText(R.id.notificationTitle, app_name+"下载失败");
                        notificationManager.notify(R.layout.notification_item, notification);
                        Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }
                });

    }
    private void installapk(File t) {

        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);

        //私有目录中的安装包经 FileProvider 授权给安装程序读取
        Uri uri=FileProvider.getUriForFile(this, getPackageName()+".fileprovider", t);
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri,"application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pendingIntent=PendingIntent.getActivity(UpdateService.this,0,intent,0);

        builder.setContentTitle("包裹·早知道");
        builder.setContentText("下载完成，点击安装");

        builder.setDefaults(Notification.DEFAULT_ALL);
        //点击后让通知将消失
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.touxaing);
        builder.setContentIntent(pendingIntent);

        Notification notifications = builder.getNotification();
        notifications.flags |= Notification.FLAG_AUTO_CANCEL;

        // Id 1 differs from the progress entry's id, so both notifications stay visible.
        manager.notify(1,notifications);
        stopSelf();

    }


    /*初始化升级包路径：应用私有目录，其他应用无法替换安装包*/
    private  String getApkFilePath(){
        String apkName="包裹·早知道.apk";
        // A fixed name inside getFilesDir(), so each download overwrites the previous package at
        // the same path.
        return getFilesDir()+"/"+apkName;

    }
    /*判断是否挂载了存储设备*/
    public boolean hasSdcard(){
        // Only MEDIA_MOUNTED counts; a read-only mount reports MEDIA_MOUNTED_READ_ONLY and gives
        // false.
        String state= Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else {
            return  false;
        }
    }

}
