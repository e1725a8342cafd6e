/*
 * Handles a tap on a formula entry by checking what sits under the external cache's .MathScanner
 * folder and then opening, unpacking or downloading that formula. If a folder named after the
 * formula exists and has files, MathFormulaListActivity opens behind an interstitial. If the
 * folder is empty, a cached zip is unpacked when one exists, and a download starts otherwise. If
 * the folder is missing, the listener makes sure .MathScanner exists and then downloads.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import app.ads.AdManager;

import android.content.Intent;
import android.view.View;

import java.io.File;

public final class FormulaItemClickListener implements View.OnClickListener {

        public final MathFormulaActivity.FormulaAdapter adapter;
        public final int position;

        public FormulaItemClickListener(final MathFormulaActivity.FormulaAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            MathFormulaActivity activity = adapter.activity;
            // The title is stored on the activity before branching, because the list-screen branch
            // later passes activity.title as an extra.
            activity.title = adapter.formulas.get(position).name;

            // Spaces become underscores to form the folder and zip names: "Basic Algebra" gives
            // .MathScanner/Basic_Algebra and .MathScanner/Basic_Algebra.zip.
            String formulaName = adapter.formulas.get(position).name.replace(" ", "_");
            File checkFile = new File(activity.getExternalCacheDir() + "/.MathScanner/" + formulaName);
            System.out.println("DownloadFileFromURL ====== >>>>>>>>>>>> " + new File(checkFile.getAbsolutePath()));

            if (checkFile.exists() && checkFile.isDirectory()) {
                if (checkFile.listFiles().length == 0) {
                    File checkZipFile = new File(activity.getExternalCacheDir(), "/.MathScanner/" + formulaName + ".zip");
                    System.out.println("DownloadFileFromURL ====== >>>>>>>>>>>> " + new File(checkZipFile.getAbsolutePath()));

                    if (checkZipFile.exists()) {
                        // Passes the .MathScanner folder and the zip name with a leading slash,
                        // not the formula folder itself.
                        MathFormulaActivity.unzipAndOpen(activity, checkFile.getParentFile().getAbsolutePath(), "/" + formulaName + ".zip");
                    } else {
                        activity.new DownloadFormulaTask().execute(formulaName);
                    }
                } else {
                    AdManager.showInterstitial(activity,
                            new Intent(activity.getApplicationContext(), MathFormulaListActivity.class)
                            .putExtra("FormulaName", formulaName.replace(".zip", "").replace("/",""))
                            .putExtra("formulaTitle", activity.title)
                            .putExtra("fromWhere", new File(activity.getExternalCacheDir() + "/.MathScanner/").getAbsolutePath()));
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    activity.searchField.setText("");
                }
              } else {
                File checkZipFile = new File(activity.getExternalCacheDir(), "/.MathScanner/" + formulaName + ".zip");
                // Only the .MathScanner parent is created here; the formula folder itself is not.
                if (!checkZipFile.getParentFile().exists()) {
                    checkZipFile.getParentFile().mkdirs();
                    checkZipFile.getParentFile().mkdir();
                }
                activity.new DownloadFormulaTask().execute(formulaName);
            }
        }
    }
