package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.AppConfig;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.ApkEntity;
import cn.jpush.android.data.DownloadReporter;
import cn.jpush.android.data.FileEntity;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.helpers.PackageHelper;
import cn.jpush.android.helpers.StatusReporter;
import cn.jpush.android.util.AppUtil;
import cn.jpush.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService
{
    static final String[] strings;
    private EventHandler eventHandler;
    Notification notification;
    NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    private Integer titleViewId = 0;
    private Integer progressBarId = 0;
    private Integer iconViewId = 0;
    private Integer textViewId = 0;
    private Integer layoutId = 0;
    private static Bundle cachedBundle;
    public static ConcurrentLinkedQueue<PushEntity> downloadQueue;
    PushEntity currentTask;
    private RemoteViews remoteViews;
    Handler notifyHandler = new NotifyHandler(this);
    
    static
    {
        // Decode obfuscated strings
        String[] decoded = new String[22];
        String encoded = "";
        int state = -1;
        int slot = 0;
        decodeLoop:
        while(true)
        {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index;
            int decoding;
            if(length == 1)
            {
                index = 0;
                decoding = 1;
            }
            else
            {
                index = 0;
                decoding = 0;
            }
            while(true)
            {
                if(decoding != 0)
                {
                    int pos = index;
                    while(true)
                    {
                        char ch = chars[index];
                        int key;
                        switch(pos % 5)
                        {
                        case 0:
                            key = 78;
                            break;
                        case 1:
                            key = 71;
                            break;
                        case 2:
                            key = 115;
                            break;
                        case 3:
                            key = 102;
                            break;
                        default:
                            key = 118;
                            break;
                        }
                        chars[index] = (char)(ch ^ key);
                        pos++;
                        if(length != 0)
                            break;
                        index = length;
                    }
                    index = pos;
                    decoding = 0;
                    continue;
                }
                if(length <= index)
                {
                    String value = (new String(chars)).intern();
                    switch(state)
                    {
                    case 0:
                        decoded[slot] = value;
                        encoded = "";
                        state = 1;
                        slot = 2;
                        break;
                    case 1:
                        decoded[slot] = value;
                        encoded = "";
                        state = 2;
                        slot = 3;
                        break;
                    case 2:
                        decoded[slot] = value;
                        encoded = "";
                        state = 3;
                        slot = 4;
                        break;
                    case 3:
                        decoded[slot] = value;
                        encoded = "";
                        state = 4;
                        slot = 5;
                        break;
                    case 4:
                        decoded[slot] = value;
                        encoded = "";
                        state = 5;
                        slot = 6;
                        break;
                    case 5:
                        decoded[slot] = value;
                        encoded = "";
                        state = 6;
                        slot = 7;
                        break;
                    case 6:
                        decoded[slot] = value;
                        encoded = "";
                        state = 7;
                        slot = 8;
                        break;
                    case 7:
                        decoded[slot] = value;
                        encoded = "";
                        state = 8;
                        slot = 9;
                        break;
                    case 8:
                        decoded[slot] = value;
                        encoded = "";
                        state = 9;
                        slot = 10;
                        break;
                    case 9:
                        decoded[slot] = value;
                        encoded = "";
                        state = 10;
                        slot = 11;
                        break;
                    case 10:
                        decoded[slot] = value;
                        encoded = "";
                        state = 11;
                        slot = 12;
                        break;
                    case 11:
                        decoded[slot] = value;
                        encoded = "";
                        state = 12;
                        slot = 13;
                        break;
                    case 12:
                        decoded[slot] = value;
                        encoded = "";
                        state = 13;
                        slot = 14;
                        break;
                    case 13:
                        decoded[slot] = value;
                        encoded = "";
                        state = 14;
                        slot = 15;
                        break;
                    case 14:
                        decoded[slot] = value;
                        encoded = "";
                        state = 15;
                        slot = 16;
                        break;
                    case 15:
                        decoded[slot] = value;
                        encoded = "";
                        state = 16;
                        slot = 17;
                        break;
                    case 16:
                        decoded[slot] = value;
                        encoded = "";
                        state = 17;
                        slot = 18;
                        break;
                    case 17:
                        decoded[slot] = value;
                        encoded = "";
                        state = 18;
                        slot = 19;
                        break;
                    case 18:
                        decoded[slot] = value;
                        encoded = "";
                        state = 19;
                        slot = 20;
                        break;
                    case 19:
                        decoded[slot] = value;
                        encoded = "";
                        state = 20;
                        slot = 21;
                        break;
                    case 20:
                        decoded[slot] = value;
                        break decodeLoop;
                    default:
                        decoded[slot] = value;
                        encoded = "";
                        state = 0;
                        slot = 1;
                        break;
                    }
                    break;
                }
                decoding = 1;
            }
        }
        
        strings = decoded;
        
        downloadQueue = new ConcurrentLinkedQueue<PushEntity>();
    }
    
    public DownloadService()
    {
        super(strings[21]);
    }
    
    public static void clearQueue(Context context)
    {
        int size = downloadQueue.size();
        new StringBuilder(strings[18]).append(size);
        Logger.info();
        
        ArrayList<PushEntity> toKeep = new ArrayList<PushEntity>();
        while(true)
        {
            PushEntity task = downloadQueue.poll();
            if(task == null)
                break;
            if(task.dispatch)
            {
                new StringBuilder(strings[17]).append(task.msgId);
                Logger.info();
                ServiceInterface.handleEntity(context, task);
            }
            else
            {
                Logger.debug();
                toKeep.add(task);
            }
        }
        
        for(PushEntity task : toKeep)
            downloadQueue.offer(task);
    }
    
    final void showProgressNotification(PushEntity data, int notifyId, long current, long total)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            if(notificationBuilder == null)
            {
                notificationBuilder = new Notification.Builder(getApplicationContext()).setSmallIcon(android.R.drawable.stat_sys_download).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_LIGHTS).setOngoing(true);
                Intent intent = new Intent();
                PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pi);
            }
            String title = data.title;
            String content = strings[16];
            int progress = (int)((float)current / (float)total * 100F);
            if(total > 0L)
                content = content + progress + "";
            if(layoutId == null || layoutId <= 0) {
                Intent intent = new Intent();
                PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentTitle(title).setContentText(content).setContentIntent(pi);                
            } else {
                if(remoteViews == null)
                {
                    remoteViews = new RemoteViews(getPackageName(), layoutId);
                    remoteViews.setTextViewText(titleViewId, title);
                    remoteViews.setImageViewResource(iconViewId, AppConfig.defaultIcon);
                }
                remoteViews.setTextViewText(textViewId, progress + "");
                remoteViews.setProgressBar(progressBarId, 100, progress, false);
                notificationBuilder.setContent(remoteViews);
            }
            notificationManager.notify(notifyId, notificationBuilder.getNotification());            
        } else {
            if(notification == null)
            {
                notification = new Notification();
                notification.icon = android.R.drawable.stat_sys_download;
                notification.when = System.currentTimeMillis();
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                notification.defaults = Notification.DEFAULT_LIGHTS;
                Intent intent = new Intent();
                PendingIntent page = PendingIntent.getActivity(getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.contentIntent = page;
            }
            String title = data.title;
            String content = strings[16];
            int progress = (int)((float)current / (float)total * 100F);
            if(total > 0L)
                content = content + progress + "";
            if(layoutId == null || layoutId <= 0) {
                Intent intent = new Intent();
                PendingIntent page = PendingIntent.getActivity(getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.fillNotification(notification, this, title, content, page);
            } else {
                if(remoteViews == null)
                {
                    remoteViews = new RemoteViews(getPackageName(), layoutId);
                    remoteViews.setTextViewText(titleViewId, title);
                    remoteViews.setImageViewResource(iconViewId, AppConfig.defaultIcon);
                }
                remoteViews.setTextViewText(textViewId, progress + "");
                remoteViews.setProgressBar(progressBarId, 100, progress, false);
                notification.contentView = remoteViews;
            }
            if(notification != null)
                notificationManager.notify(notifyId, notification);            
        }
    }
    
    final void showTaskNotification(PushEntity data, boolean autoOpenForThis)
    {
        Intent page = null;
        boolean useDefault = false;
        boolean autoOpenGlobally = data.isAutoOpen();
        
        if((data.isApk()) && (!autoOpenForThis))
        {
            page = new Intent();
            page.putExtra(strings[3], data);
            page.setClass(getApplicationContext(), PushReceiver.class);
            page.setAction(strings[4]);
            data.action = data.isAutoOpen() ? strings[5] : strings[6];
            useDefault = true;
        }
        else
        {
            page = AppUtil.getEntityIntent(getApplicationContext(), data, false);
        }
        
        int notifyId = NotificationHelper.getNotificationId(data, 0);
        Notification notification = NotificationHelper.buildNotification(getApplicationContext(), notifyId, page, data, autoOpenGlobally, useDefault);
        if(notification != null)
            notificationManager.notify(notifyId, notification);
        else
            Logger.error();
    }
    
    static void showResultNotification(DownloadService service, int notifyId, PushEntity data, int status)
    {
        if(status == 0)
            return;
        if(!data.isSilentDownload())
        {
            int flags = Notification.FLAG_INSISTENT;
            String content;
            if(2 == status)
            {
                content = strings[0];
            }
            else if(3 == status)
            {
                content = strings[2];
            }
            else
            {
                if(1 != status)
                    return;
                content = strings[1];
                flags = Notification.FLAG_ONGOING_EVENT;
            }
            String title = data.title;
            Intent intent = new Intent();
            if(Downloader.isRetryable(status))
            {
                intent.setClass(service.getApplicationContext(), DownloadService.class);
                data.downloadState = -1;
                intent.putExtra(strings[3], data);
            }
            PendingIntent pi = PendingIntent.getService(service, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                service.notification = new Notification.Builder(service.getApplicationContext()).setContentTitle(title).setContentText(content)
                        .setContentIntent(pi).setWhen(System.currentTimeMillis())
                        .setSmallIcon(android.R.drawable.stat_sys_download_done).getNotification();
                service.notification.flags = flags;
            }
            else
            {
                Notification notification = service.notification = new Notification();
                notification.icon = android.R.drawable.stat_sys_download_done;
                notification.when = System.currentTimeMillis();
                notification.flags = flags;
                NotificationHelper.fillNotification(notification, service.getApplicationContext(), title, content, pi);
            }
            if(service.notification != null)
                service.notificationManager.notify(notifyId, service.notification);
        }
    }
    
    static void onDownloadFinished(DownloadService service, PushEntity data)
    {
        if(data.isSilentDownload())
        {
            AppUtil.processEntity(service.getApplicationContext(), data);
            return;
        }
        String path;
        if(data.isApk())
            path = ((ApkEntity)data).apkPath;
        else if(data.isFile())
            path = ((FileEntity)data).filePath;
        else
            path = "";
        if(data.isApk() && !TextUtils.isEmpty(path))
        {
            ApkEntity apkInfo = (ApkEntity)data;
            String extra = apkInfo.useExtraInfo ? apkInfo.extraInfo : strings[20];
            PackageInfo packageInfo = null;
            try
            {
                packageInfo = service.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_CONFIGURATIONS);
            }
            catch(Exception e)
            {
                Logger.stackTrace();
            }
            String packageName;
            if(packageInfo != null)
                packageName = packageInfo.packageName;
            else
                packageName = "";
            DownloadReporter.report(service, data,
                    TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(apkInfo.packageName) ? apkInfo.packageName : packageName, extra);
            if(!PackageHelper.isInstalled(apkInfo.checkPackage, apkInfo.checkVersion, service.getApplicationContext()))
            {
                if(apkInfo.showNotification)
                    service.showTaskNotification(data, false);
                if(apkInfo.autoInstall)
                    AppUtil.installApk(service.getApplicationContext(), path);
                if(!apkInfo.showNotification && !apkInfo.autoInstall)
                    Logger.info();
                return;
            }
            service.showTaskNotification(data, true);
        }
        else
        {
            if(data.isFile() && !TextUtils.isEmpty(path))
            {
                service.showTaskNotification(data, false);
                return;
            }
            new StringBuilder(strings[19]).append(path);
            Logger.info();
        }
    }
    
    public static boolean hasPendingDownloads()
    {
        return downloadQueue.size() > 0;
    }
    
    @Override
    public void onCreate()
    {
        Logger.info();
        super.onCreate();
        eventHandler = new EventHandler(this, getApplicationContext());
        notificationManager = (NotificationManager)getSystemService(strings[11]);
        if(cachedBundle == null)
            cachedBundle = new Bundle();
        try
        {
            if(layoutId == 0)
            {
                HashMap<String, Integer> layoutIds = NotificationHelper.getResourceIds(strings[9], new String[] {
                    strings[14]
                });
                if(layoutIds.size() > 0)
                    layoutId = layoutIds.get(strings[14]);
                String[] viewNames = {
                    strings[8], strings[12], strings[10], strings[15]
                };
                HashMap<String, Integer> viewIds = NotificationHelper.getResourceIds(strings[13], viewNames);
                if(viewIds.size() > 0)
                {
                    titleViewId = viewIds.get(strings[8]);
                    progressBarId = viewIds.get(strings[12]);
                    iconViewId = viewIds.get(strings[10]);
                    textViewId = viewIds.get(strings[15]);
                }
            }
        }
        catch(Exception e)
        {
            Logger.stackTrace();
        }
    }
    
    @Override
    public void onDestroy()
    {
        Logger.info();
        super.onDestroy();
    }
    
    @Override
    protected void onHandleIntent(Intent intent)
    {
        Logger.info();
        currentTask = (PushEntity)intent.getSerializableExtra(strings[3]);
        if(currentTask == null)
        {
            Logger.warn();
        }
        else
        {	
            String storageState = Environment.getExternalStorageState();
            if(!storageState.equals(strings[7]))
            {
                Logger.warn();
                eventHandler.sendEmptyMessage(0);
            }
            else
            {
                if(currentTask.cancelled)
                {
                    Logger.info();
                    return;
                }
                boolean autoOpen = false;
                if(currentTask.notifyUser)
                    StatusReporter.report(currentTask.msgId, 1012, this);
                if(!downloadQueue.contains(currentTask))
                    downloadQueue.offer(currentTask);
                int notifyId = NotificationHelper.getNotificationId(currentTask, 1);
                if(!currentTask.isSilentDownload()) {
                    if(currentTask.isApk())
                    {
                        ApkEntity apkInfo = (ApkEntity)currentTask;
                        if(PackageHelper.isInstalled(apkInfo.checkPackage, apkInfo.checkVersion, this))
                        {
                            autoOpen = true;
                        }
                        else
                        {
                            showProgressNotification(currentTask, notifyId, 0L, 0L);
                        }
                    }

                    autoOpen = autoOpen || currentTask.isFile();
                } else {
                	autoOpen = true;
                }
                Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                new Downloader(this, currentTask, cachedBundle, new DownloadCallback(this, autoOpen, notifyId), 3000);
            }
        }
    }
    
    
}
