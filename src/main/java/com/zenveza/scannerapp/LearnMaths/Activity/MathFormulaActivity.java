/*
 * Shows sixteen formula categories in a four-column grid, with a randomly chosen native ad below.
 * Typing in the search field rebuilds the grid from a case-insensitive substring match on the
 * category names. When DownloadFormulaTask is executed with a category name, it downloads
 * "<name>.zip" into the ".MathScanner" folder of the external cache and shows progress. It then
 * hands the archive to unzipAndOpen, which extracts it into a sibling folder, deletes the archive
 * and passes an intent for MathFormulaListActivity to AdManager.showInterstitial. unzipAndOpen
 * reads this activity's title and searchField, so it needs a live instance of the activity.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import base.BaseActivity;
import model.FormulaItem;
import app.ads.AdManager;
import app.ads.StatusBarHelper;

/**
 * @brief Activity for Formula selection screen
 */
public class MathFormulaActivity extends BaseActivity {

    /**
     * Besides filtering, this field is cleared by unzipAndOpen after a successful extraction,
     * which fires the watcher and restores the full grid.
     */
    public EditText searchField;
    public RecyclerView formulaList;
    /**
     * Replaced by a new adapter on every search edit, so it always refers to the adapter currently
     * attached to formulaList.
     */
    public FormulaAdapter adapter;
    public ImageView backIcon;
    /**
     * Full, unfiltered category list; search results are built as new lists from it and never
     * change it.
     */
    public ArrayList<FormulaItem> formulas = new ArrayList<>();
    /**
     * Sent as the "formulaTitle" extra when the formula list screen is opened.
     */
    public String title="Maths";
    @Override
            public void onBackPressed() {
        // The fade animation is applied after the activity is asked to finish, so the exit uses a
        // fade instead of the default transition.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_formula);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        ConstraintLayout cc = findViewById(R.id.cc);
        searchField = findViewById(R.id.etSearch);
        ConstraintLayout h = findViewById(R.id.h);
        backIcon = findViewById(R.id.ivLeftHeader);
        LinearLayout progressLayout = findViewById(R.id.progressLayout);
        formulaList = findViewById(R.id.rvFormula);
        TextView tvHeaderText = findViewById(R.id.tvHeaderText);
        TextView tv_no_match_found = findViewById(R.id.tv_no_match_found);

        try {
            // Each name is paired by index with its icon below, so reordering this array without
            // the add calls would mismatch icons and names.
            String[] names = {
                    "Algebra", "Analytical Geometry", "Betagamma", "Derivative",
                    "Equations", "Fourier", "Geometry", "Integration",
                    "Laplace", "Matrices and Determinants", "Numerical Methods",
                    "Probability", "Series", "Trigonometry",
                    "Vector Calculus Identities", "Z-Transform"
            };
            formulas.add(new FormulaItem(R.drawable.ic_algebra_formula, names[0]));
            formulas.add(new FormulaItem(R.drawable.ic_analyticla_geometry, names[1]));
            formulas.add(new FormulaItem(R.drawable.ic_bets, names[2]));
            formulas.add(new FormulaItem(R.drawable.ic_derivative, names[3]));
            formulas.add(new FormulaItem(R.drawable.ic_equation, names[4]));
            formulas.add(new FormulaItem(R.drawable.ic_fourier, names[5]));
            formulas.add(new FormulaItem(R.drawable.ic_geometry_formula, names[6]));
            formulas.add(new FormulaItem(R.drawable.ic_integration, names[7]));
            formulas.add(new FormulaItem(R.drawable.ic_laplace, names[8]));
            formulas.add(new FormulaItem(R.drawable.ic_matrics_determines, names[9]));
            formulas.add(new FormulaItem(R.drawable.ic_numberical_methiod, names[10]));
            formulas.add(new FormulaItem(R.drawable.ic_probability, names[11]));
            formulas.add(new FormulaItem(R.drawable.ic_series, names[12]));
            formulas.add(new FormulaItem(R.drawable.ic_trigonometry_formula, names[13]));
            formulas.add(new FormulaItem(R.drawable.ic_vector_calculus, names[14]));
            formulas.add(new FormulaItem(R.drawable.ix_z_transform, names[15]));
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new list is built on each change; an empty query matches every item because
                // contains("") is true. For example, "ge" keeps Algebra, Analytical Geometry and
                // Geometry.
                ArrayList<FormulaItem> filteredList = new ArrayList<>();
                String searchingText = s.toString();
                for (FormulaItem item : formulas) {
                    if (item.name.toLowerCase().contains(searchingText.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                // The grid is refreshed by swapping in a fresh adapter over filteredList rather
                // than by notifying the existing one.
                adapter = new FormulaAdapter(filteredList);
                formulaList.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Four columns. The initial adapter below wraps the activity's own formulas list by
        // reference, not a copy.
        formulaList.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 4));
        adapter = new FormulaAdapter(formulas);
        formulaList.setAdapter(adapter);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Random random = new Random();
        // nextInt(3) yields 0 to 2, so the value is 1, 2 or 3. A value of 3 falls to the default
        // branch.
        int randomAdsTypeNumber = random.nextInt(3) + 1;
        switch (randomAdsTypeNumber) {
            case 1:
                AdManager.showNativeAd(MathFormulaActivity.this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
                break;
            case 2:
                AdManager.showNativeAd(MathFormulaActivity.this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
                break;
            default:
                AdManager.showNativeAd(MathFormulaActivity.this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");
                break;
        }

    }

    public final class FormulaAdapter extends RecyclerView.Adapter<FormulaAdapter.FormulaViewHolder> {

        final MathFormulaActivity activity = MathFormulaActivity.this;

        /**
         * The initializer is overwritten by the constructor, so the adapter reads from whichever
         * list it was given.
         */
        public ArrayList<FormulaItem> formulas = new ArrayList<>();

        public FormulaAdapter(ArrayList<FormulaItem> formulas) {
            this.formulas = formulas;
        }

        @Override
        public FormulaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new FormulaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_formula_name, parent, false));
        }

        @Override
        public void onBindViewHolder(FormulaViewHolder holder, int position) {
            holder.nameView.setText(formulas.get(position).name);
            holder.iconView.setImageResource(formulas.get(position).iconRes);
            // A new listener is attached on each bind, with the adapter and the position within
            // this adapter's list, which may be a filtered list.
            holder.itemView.setOnClickListener(new FormulaItemClickListener(FormulaAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            return formulas.size();
        }

        public final class FormulaViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public ImageView iconView;

            public FormulaViewHolder(View view) {
                super(view);

                this.nameView = view.findViewById(R.id.tvFormulaName);
                this.iconView = view.findViewById(R.id.ivFormulaIcon);

                // A TextView must be in the selected state for a marquee ellipsize to scroll, so
                // long names can animate if the row layout uses one.
                nameView.setSelected(true);
            }
        }
    }

    /**
     * Takes the category name as its first argument and always returns that name, so onPostExecute
     * can locate the archive.
     */
    public final class DownloadFormulaTask extends AsyncTask<String, Integer, String> {

        public String baseUrl = "";
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            SharedPreferences pref = getSharedPreferences("ActivityCall", MODE_PRIVATE);
            // Read in onPreExecute, which runs on the main thread before doInBackground, so the
            // background step sees the stored base URL. The URL is built by plain concatenation,
            // so the stored value must end where the file name begins.
            baseUrl = pref.getString("appSubUrl", "");

            progressDialog = new ProgressDialog(MathFormulaActivity.this);
            progressDialog.setMessage("Loading... Please wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The bar stays indeterminate until the first progress update switches it to a 0–100
            // percentage, matching setMax(100).
            progressDialog.setIndeterminate(true);
            // The dialog cannot be dismissed by the user. Only onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... formulaNames) {
            try {

                URL url = new URL(baseUrl + formulaNames[0] + ".zip");
                URLConnection conection = url.openConnection();
                conection.connect();
                // getContentLength returns -1 when the server sends no length. In that case no
                // progress is published and the dialog stays indeterminate.
                int length = conection.getContentLength();

                // url.openStream opens a second connection. The first connection is used only to
                // read the length.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(
                        new File(getExternalCacheDir(), "/.MathScanner/" + formulaNames[0] + ".zip").getAbsolutePath());
                System.out.println("DownloadFileFromURL ====== >>>>>>>>>>>> " + new File(getExternalCacheDir(), "/.MathScanner/" + formulaNames[0] + ".zip").getAbsolutePath());
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = input.read(buffer)) != -1) {
                    total += count;
                    if (length > 0) {  // only if total length is known
                        // The product is computed in long before dividing, so large files don't
                        // overflow int. For example, 4096 of 16384 bytes gives 25.
                        publishProgress((int) (total * 100 / length));
                    }
                    output.write(buffer, 0, count);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.print("DownloadFileFromURL Error: " + e.getMessage());
                // Any partial archive is removed so that a truncated zip is never extracted.
                new File(getExternalCacheDir(), "/.MathScanner/" + formulaNames[0] + ".zip").delete();
            }

            // The name is returned even after a failed download, whose partial archive is removed.
            // The missing archive then makes unzipAndOpen return false and shows the toast.
            return formulaNames[0];
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The first update ends the indeterminate mode; later calls only move the bar.
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(String formulaName) {

            // The archive's parent, the ".MathScanner" folder, becomes zipPath, and "/<name>.zip"
            // becomes the name, so unzipAndOpen rebuilds this same path.
            File zip = new File(getExternalCacheDir(), "/.MathScanner/" + formulaName + ".zip");
            if (unzipAndOpen(MathFormulaActivity.this, zip.getParentFile().getAbsolutePath(), "/" + formulaName + ".zip")) {
                // Both branches dismiss the dialog only while the activity is alive and the dialog
                // is still showing, since the download may finish after the screen has closed.
                if (!isDestroyed() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else {
                Toast.makeText(getApplicationContext(), "fail compress file", Toast.LENGTH_SHORT).show();
                if (!isDestroyed() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

        }
    }

    /**
     * Joins zipPath and name: ".../.MathScanner" plus "/Algebra.zip" gives the archive, and the
     * target folder is ".../.MathScanner/Algebra". Returns true only after every entry is read and
     * the list screen intent is handed on, and false on any IOException. replace removes every
     * ".zip" in the name, not only the suffix.
     */
    public static boolean unzipAndOpen(MathFormulaActivity activity, String zipPath, String name) {

        String _zipFile = zipPath + name;
        String _targetDir = zipPath + name.replace(".zip", "");
        boolean isSuccessfull=false;
        try {
            FileInputStream inputStream = new FileInputStream(_zipFile);
            ZipInputStream _zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry _zipEntry;
            byte[] buffer = new byte[8 * 1024];

            // create target directory
            new File(_targetDir).mkdirs();
            new File(_targetDir).mkdir();
            // The trailing slash lets each entry name be appended directly as a child path.
            _targetDir = zipPath + name.replace(".zip", "") + "/";
            // The separator is appended so that a sibling such as ".../Algebra2" cannot pass the
            // prefix test against ".../Algebra".
            String targetCanonical = new File(_targetDir).getCanonicalPath() + File.separator;
            while ((_zipEntry = _zipInputStream.getNextEntry()) != null) {
                String filePath = _zipEntry.getName();

                // skip entries that would be written outside the target directory
                if (!new File(_targetDir + filePath).getCanonicalPath().startsWith(targetCanonical)) {
                    // For example, an entry named "../x" resolves to ".MathScanner/x", which lacks
                    // the target prefix, so it is not written.
                    continue;
                }

                // create directories for sub directories in zip
                if (_zipEntry.isDirectory()) {
                    (new File(_targetDir + filePath)).mkdirs();
                } else {
                    // extract file to the current directory
                    FileOutputStream out = new FileOutputStream(_targetDir + filePath);
                    int bufferCount;
                    // On a ZipInputStream, read returns -1 at the end of the current entry, not
                    // the whole archive, so each file gets only its own bytes.
                    while ((bufferCount = _zipInputStream.read(buffer)) != -1) {
                        out.write(buffer, 0, bufferCount);
                    }
                    out.close();
                    _zipInputStream.closeEntry();
                }
            }

            _zipInputStream.close();
            new File(zipPath + name).deleteOnExit();
            // Once extraction has finished, the archive is removed and only the extracted folder
            // remains.
            new File(zipPath + name).delete();
            isSuccessfull=true;
        } catch (IOException e) {
            e.printStackTrace();
            // Files already written and the archive are removed, so the next tap downloads again.
            File[] written = new File(zipPath + name.replace(".zip", "")).listFiles();
            for (int i = 0; written != null && i < written.length; i++) written[i].delete();
            new File(zipPath + name).delete();
            isSuccessfull=false;
        }

        if (isSuccessfull) {
            // The extras identify the extracted folder: "/Algebra.zip" becomes "Algebra" as
            // FormulaName, and fromWhere is the ".MathScanner" path. MathFormulaListActivity joins
            // the two to find the files.
            AdManager.showInterstitial(activity, new Intent(activity.getApplicationContext(), MathFormulaListActivity.class)
                    .putExtra("FormulaName", name.replace(".zip", "").replace("/", ""))
                    .putExtra("formulaTitle", activity.title)
                    .putExtra("fromWhere", new File(activity.getExternalCacheDir() + "/.MathScanner").getAbsolutePath()));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Clearing the search triggers onTextChanged, which resets the grid to all categories
            // for when the user returns.
            activity.searchField.setText("");
        }else
            return false;
        return true;
    }
}
