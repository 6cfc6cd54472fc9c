/*
 * Java front end to the native SelviTia library, which is loaded when the class is initialized.
 * load or loadSepAuth stores a native model handle, and translate, wordSeg and translateAsy return
 * "" or 0 while that handle is 0. translateAsy starts a job, getAsyResult fetches its output,
 * stopTranslateAsy stops it, and unload releases the model and clears both handles. Static helpers
 * also read the package name, the serial, and a device identifier.
 */
package com.selvitia.translator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class Translator {

    static {
        // If the library cannot be found, class initialization fails with UnsatisfiedLinkError, so
        // no method here can run.
        System.loadLibrary("SelviTia");
    }

    public static synchronized String readPackageName(Context context) {
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            // This looks up the caller's own package, so any exception leaves packageName null.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            packageName = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 获取设备序列号
     */
    public static String getEquipmentSn() {
        String sn = Build.SERIAL;
        return sn;
    }


    /**
     * 获取设备标识（Android P 及以上为 ANDROID_ID，否则为 IMEI）
     */
    public String getDeviceId(Context context) {
        String imei = null;
        try {
            TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            assert mTm != null;
            // On Android P and later the value is ANDROID_ID; earlier versions ask
            // TelephonyManager, which needs phone-state permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                imei = mTm.getDeviceId();
            }
            // An empty identifier is reported as null, the same as a missing one.
            if (null == imei || "".equals(imei)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null == imei || "".equals(imei)) {
                return null;
            }
        }
        return imei;
    }

    public String getAsyResult(){
        // While a job exists, asyncHandle equals modelHandle, so passing modelHandle reaches the
        // same native job.
        return GettranslateZS(this.modelHandle);
    }


    //	源语言语种 ||| 目标语言语种
    public boolean load(String srcLang, String tgtLang, String resDir, Context context) {
        // The pkgName slot receives "src ||| tgt", e.g. "zh ||| en". Any earlier model is unloaded,
        // and the new handle is stored even when 0.
        if (this.modelHandle != 0)
            this.unload();
        long tmp_modelHandle = this.LoadModel(context , srcLang +" ||| "+ tgtLang, srcLang, tgtLang, resDir);
        this.modelHandle = tmp_modelHandle;
        return tmp_modelHandle != 0;
    }

    public boolean loadOnlyAuth(String srcLang, String tgtLang,String resDir,Context context){
        // Unlike load, this leaves modelHandle untouched and returns only the native boolean.
        return this.LoadOnlyAuth(context, srcLang +" ||| "+ tgtLang, srcLang, tgtLang, resDir);
    }

    public boolean loadSepAuth(String srcLang, String tgtLang,String resDir,String authPath,Context context){
        if (this.modelHandle != 0)
            this.unload();
        // This follows the same steps as load, with an extra path to the authorization data.
        long tmp_modelHandle = this.LoadModelSepAuth(context, srcLang +" ||| "+ tgtLang, srcLang, tgtLang, resDir,authPath);
        this.modelHandle = tmp_modelHandle;
        return tmp_modelHandle != 0;
    }


    public boolean stopTranslateAsy(){
        // asyncHandle stays nonzero from translateAsy until unload, so true only means a stop was
        // sent, not that a job was running.
        if (this.asyncHandle != 0){
            this.StopZS(this.asyncHandle);
            return true;
        }
        return false;
    }

    //	同步调用翻译接口
    public String translate(String strInput) {
        String result = "";
        // Input that is blank after trim skips the native call; a missing model also yields "".
        if (strInput == null || strInput.trim().equals("")) {
            return result;
        }
        if (this.modelHandle != 0)
            result = this.Translate(this.modelHandle, strInput);
        return result;
    }

    //	异步调用翻译接口
    public int translateAsy(String strInput){
        if (strInput == null || strInput.trim().equals("")) {
            return 0;
        }
        if (this.modelHandle != 0) {
            // The async job runs on the model, so stopTranslateAsy stops it through this handle.
            this.asyncHandle = this.modelHandle;
            return this.translateZS(this.modelHandle, strInput);
        } else
            return 0;
    }
    //	反加载模型
    public void unload() {
        if (this.modelHandle != 0)
            this.UnLoadModel(this.modelHandle);
        // Both handles are cleared before the pause, so later calls see no model even if the sleep
        // is interrupted.
        this.modelHandle = 0;
        this.asyncHandle = 0;
        try{
            // This blocks the caller for 300 ms, including inside load and loadSepAuth whenever
            // they replace a loaded model.
            Thread.sleep(300);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }
    //	获取分词结果
    public String wordSeg(String strInput) {
        String result = "";
        // This returns "" for blank input or when no model is loaded, matching translate.
        if (strInput == null || strInput.trim().equals("")) {
            return result;
        }
        if (this.modelHandle != 0)
            result = this.WordSeg(this.modelHandle, strInput);
        return result;
    }

    /**
     * This field only ever holds 0 or a copy of modelHandle.
     */
    private long  asyncHandle = 0;//异步翻译返回地址
    private  long modelHandle = 0;//模型加载返回对象

    /**
     * load and loadSepAuth treat a returned 0 as failure; these static natives are called through
     * this.
     */
    public static native long LoadModel(Context contextSrc,  String pkgName, String key, String value, String resDir);//	模型加载接口

    public static native long LoadModelSepAuth(Context contextSrc,  String pkgName, String key, String value, String resDir, String authPath);//	模型加载接口

    public static native boolean LoadOnlyAuth(Context contextSrc,  String pkgName, String key, String value, String resDir);//	模型加载接口
    
    public static native String Translate(long modeHandle, String strInput);//	同步翻译接口

    public static native void UnLoadModel(long modeHandle);//反加载模型

    public static native String WordSeg(long modeHandle, String strInput); //	分词接口

    public static native int translateZS( long handle, String contxt);//异步翻译
    
    public static native String GettranslateZS(long modeHandle);//异步翻译获取结果

    public static native void  StopZS(long modeHandle);//异步翻译-终止(中断)服务


}
