/*
 * Application subclass that initializes xUtils and JPush at startup. It keeps a process-wide
 * static reference to itself and a list of registered activities. onCreate stores the
 * system-created instance under the same class lock that getInstance uses, so getInstance and
 * getContext return that instance once onCreate has run.
 */
package com.belrador.attractinvestmentnote.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 描述: MyApplication
 */
public class MyApplication extends Application {
	

	private static final String TAG = "JPush";

	
	private List<Activity> mListActivity = new ArrayList<Activity>();

	public List<Activity> getmListActivity() {
		return mListActivity;
	}

	/**
	 * Adds without checking for duplicates, and the list holds strong references to each activity.
	 */
	public void setmListActivity(Activity activity) {
		this.mListActivity.add(activity);
	}

	private static MyApplication application = null;

	public static synchronized MyApplication getInstance() {
		if (application == null) {
			application = new MyApplication();
		}
		return application;
	}
	public static Context getContext() {
		return MyApplication.getInstance();
	}

	/**
	 * Finishes every registered activity but leaves them all in the list.
	 */
	public void quitActivity() {
		for (int i = 0; i < mListActivity.size(); i++) {
			Activity activity = mListActivity.get(i);
			activity.finish();
		}
	}

	/**
	 * 当应用程序启动的时候
	 */
	@Override
	public void onCreate() {
		Log.d(TAG, "[ExampleApplication] onCreate");
		super.onCreate();
		// 使用系统创建的实例,避免 getInstance() 返回未初始化的对象
		synchronized (MyApplication.class) {
			application = this;
		}
		x.Ext.init(this);  //初始化application
		x.Ext.setDebug(true);  //是否输出debug日志
		JPushInterface.setDebugMode(false); 	// 设置开启日志,发布时请关闭日志
		// JPush debug mode is set before init so that the setting already applies during
		// initialization.
		JPushInterface.init(this);            	// 初始化 JPush
	}



}
