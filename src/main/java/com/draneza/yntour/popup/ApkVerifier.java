/*
 * Checks a downloaded APK against an expected version code and the signing certificates of the
 * running app, returning 1 on a match and -1 otherwise. verifyApkVersion first parses the archive
 * through the hidden PackageParser class by reflection. It then reads the archive's PackageInfo
 * with the public PackageManager and hands the certificate check to hasInstalledSignatures. Most
 * failure paths delete the file, so callers must treat the path as possibly gone after a -1.
 */
package com.draneza.yntour.popup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * APK验证类
 *
 */
public final class ApkVerifier {

    /**
     * 验证APK是否合法、版本一致
     *
     * @param path            文件路径
     * @param expectedVersion 版本
     * @return 1 成功 -1 失败
     */
    public static int verifyApkVersion(String path, String expectedVersion) {
        // path must not be null because the File is built before the try. A missing file, or a
        // name that does not end in .apk, returns -1 without deleting anything; the suffix check
        // ignores case, so Update.APK passes.
        File file = new File(path);
        if (file.exists() && path.toLowerCase().endsWith(".apk")) {
            try {
                Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
                Constructor<?> packageParserConstructor = packageParserClass.getConstructor(String.class);
                Object packageParser = packageParserConstructor.newInstance(path);
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();
                // Finds the four-argument parsePackage by reflection. Where the platform lacks it,
                // the NoSuchMethodException lands in the catch below and the file is deleted.
                Method parsePackageMethod = packageParserClass.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
                Object packageInfo = parsePackageMethod.invoke(packageParser, new File(path), path, metrics, 0);
                if (packageInfo != null) {
                    Field applicationInfoField = packageInfo.getClass().getDeclaredField("applicationInfo");
                    Object obj = applicationInfoField.get(packageInfo);
                    if (obj != null) {
                        // 加载APK资源
                        Class<?> assetManagerClazz = Class.forName("android.content.res.AssetManager");
                        Object assetManager = assetManagerClazz.newInstance();
                        Method addAssetPathMethod = assetManagerClazz.getDeclaredMethod("addAssetPath", String.class);
                        addAssetPathMethod.invoke(assetManager, path);
                        // 取出版本号
                        PackageManager pm = AppUtils.getCurrentActivity().getPackageManager();
                        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
                        // A null archive info returns -1 and keeps the file.
                        if (info != null) {
                            // expectedVersion must be a decimal integer string. "12" matches
                            // versionCode 12, while "1.2" throws NumberFormatException, which the
                            // catch turns into deletion and -1.
                            int s = Integer.parseInt(expectedVersion);
                            if (s == info.versionCode && hasInstalledSignatures(pm, info)) {
                                return 1;
                            } else {
                                file.delete();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        return -1;
    }

    private static boolean hasInstalledSignatures(PackageManager pm, PackageInfo archiveInfo) throws PackageManager.NameNotFoundException {
        if (archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(AppUtils.getCurrentActivity().getPackageName(), PackageManager.GET_SIGNATURES);
        if (installed == null || installed.signatures == null || installed.signatures.length == 0) {
            return false;
        }
        // Comparing as sets ignores order and duplicates: installed [A, B] equals archive [B, A],
        // but installed [A] against archive [A, B] fails.
        Set<Signature> expected = new HashSet<Signature>(Arrays.asList(installed.signatures));
        Set<Signature> actual = new HashSet<Signature>(Arrays.asList(archiveInfo.signatures));
        return expected.equals(actual);
    }

}
