/*
 * Shows the learning screen as a set of image cards, and each card opens its own activity with a
 * fade transition. The math-symbol card instead needs a content pack in the external cache's
 * .MathScanner folder. If the unpacked folder is not empty, the card opens the screen at once. If
 * only the archive is cached, the archive is unpacked. Otherwise FormulaDownloadTask fetches the
 * archive in the background and hands it to extractZip when it finishes. extractZip writes each
 * entry under a folder named after the archive, deletes the archive and then opens the symbol
 * screen; both the click handler and the task's completion call it on the main thread.
 */
package app.camera;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenveza.scannerapp.Activity.UnitConverterActivity;
import com.zenveza.scannerapp.LearnMaths.Activity.GeometryActivity;
import com.zenveza.scannerapp.LearnMaths.Activity.MathFormulaActivity;
import com.zenveza.scannerapp.LearnMaths.Activity.MathSymbolActivity;
import com.zenveza.scannerapp.LearnMaths.Activity.MathTableActivity;
import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.calculation.activity.CalculationActivity;
import com.zenveza.scannerapp.mathgame.GameListActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.ads.StatusBarHelper;
import androidx.core.view.WindowInsetsControllerCompat;
import base.BaseFragment;

/**
 * All seven cards use this fragment as their click listener, and onClick tells them apart by view
 * id.
 */
public class LearnFragment extends BaseFragment implements View.OnClickListener {
    public ImageView calculationCard;
    public ImageView formulaCard;
    public ImageView gameCard;
    public ImageView geometryCard;
    public ImageView symbolCard;
    public ImageView tableCard;
    public ImageView unitConverterCard;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window and decor view are both needed to build the insets controller below, which
        // switches the status bar to its light appearance with dark icons.
        Window window = getHostActivity().getWindow();
        View decorView = getHostActivity().getWindow().getDecorView();
        // Light status bar appearance
        new WindowInsetsControllerCompat(window, decorView)
                .setAppearanceLightStatusBars(true);
        View root = inflater.inflate(R.layout.fragment_learn, container, false);
        StatusBarHelper.setup(root.findViewById(R.id.statusbar));
        // Each cast assumes the id refers to an ImageView in fragment_learn; any other view type
        // throws ClassCastException when the view is created.
        this.formulaCard = (ImageView) root.findViewById(R.id.clMathFormula);
        this.tableCard = (ImageView) root.findViewById(R.id.clMathTable);
        this.symbolCard = (ImageView) root.findViewById(R.id.clMathSymbol);
        this.geometryCard = (ImageView) root.findViewById(R.id.clGeometry);
        this.calculationCard = (ImageView) root.findViewById(R.id.clMathCalculation);
        this.gameCard = (ImageView) root.findViewById(R.id.clMathGame);
        this.unitConverterCard = (ImageView) root.findViewById(R.id.clUnit_Conveter);
        // A new card must be registered here and also given a case in onClick, or its taps do
        // nothing.
        this.formulaCard.setOnClickListener(this);
        this.tableCard.setOnClickListener(this);
        this.symbolCard.setOnClickListener(this);
        this.geometryCard.setOnClickListener(this);
        this.calculationCard.setOnClickListener(this);
        this.gameCard.setOnClickListener(this);
        this.unitConverterCard.setOnClickListener(this);
        return root;
    }

    // Unpacks the archive into a folder of the same name, removes the archive and opens the symbol screen
    public final boolean extractZip(String dirPath, String zipName) {
        // On the symbol path dirPath is the .MathScanner folder and zipName is "/MathSymbol.zip"
        // with a leading slash. Plain concatenation therefore gives .MathScanner/MathSymbol.zip as
        // the archive and .MathScanner/MathSymbol as the target folder.
        try {
            FileInputStream fileInputStream = new FileInputStream(dirPath + zipName);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            // One 8 KB buffer is reused for every entry, so each read copies at most 8192 bytes.
            byte[] buffer = new byte[8192];
            String folderPath = dirPath + zipName.replace(".zip", "");
            new File(folderPath).mkdirs();
            new File(folderPath).mkdir();
            // The trailing slash lets each entry name be appended directly: the entry a/b.png
            // becomes .MathScanner/MathSymbol/a/b.png.
            String targetDir = dirPath + zipName.replace(".zip", "") + "/";
            while (true) {
                // getNextEntry returns null after the last entry, and that is the only way out of
                // this loop other than an exception.
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry != null) {
                    String name = nextEntry.getName();
                    // Every entry goes through resolveEntry before anything is written. A rejected
                    // name therefore aborts the whole extraction through the catch below.
                    File entryFile = resolveEntry(targetDir, name);
                    // Folders are created only from directory entries. A file entry needs its
                    // folder made by an earlier entry; otherwise opening its output stream throws,
                    // and the extraction fails.
                    if (nextEntry.isDirectory()) {
                        entryFile.mkdirs();
                    } else {
                        FileOutputStream fileOutputStream = new FileOutputStream(entryFile);
                        while (true) {
                            // read returns -1 at the end of the current entry, not at the end of
                            // the whole archive.
                            int read = zipInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        fileOutputStream.close();
                        // closeEntry finishes the current entry before getNextEntry reads the next
                        // entry's header.
                        zipInputStream.closeEntry();
                    }
                } else {
                    zipInputStream.close();
                    break;
                }
            }
            // The archive is removed only after every entry has been written. An IOException above
            // returns false, removes the archive and any files already written, so the next tap
            // downloads the pack again, and opens nothing.
            File zipFile = new File(dirPath + zipName);
            zipFile.deleteOnExit();
            zipFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
            // listFiles gives null when the folder is missing or unreadable, and the loop
            // condition allows for that.
            File[] written = new File(dirPath + zipName.replace(".zip", "")).listFiles();
            for (int i = 0; written != null && i < written.length; i++) written[i].delete();
            new File(dirPath + zipName).delete();
            return false;
        }
        // This runs only after a complete extraction. FormulaName is zipName without ".zip", so it
        // keeps the leading slash ("/MathSymbol"), and fromWhere is the .MathScanner folder.
        launchActivity(new Intent(getHostActivity().getApplicationContext(), MathSymbolActivity.class).putExtra("FormulaName", zipName.replace(".zip", "")).putExtra("formulaTitle", "MathSymbol").putExtra("fromWhere", new File(getHostActivity().getExternalCacheDir() + "/.MathScanner").getAbsolutePath()));
        getHostActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return true;
    }

    /**
     * Appends the entry name to targetDir and checks that the canonical result, with . and .. and
     * symbolic links resolved, is the target folder or lies inside it. For example, a/b.png under
     * .../MathSymbol/ passes, while ../x.png resolves to .../.MathScanner/x.png and throws.
     */
    private static File resolveEntry(String targetDir, String name) throws IOException {
        String basePath = new File(targetDir).getCanonicalPath();
        File file = new File(targetDir + name);
        String path = file.getCanonicalPath();
        // The separator is added before the prefix test so that a sibling path such as
        // .../MathSymbolX is not counted as inside .../MathSymbol.
        if (!path.equals(basePath) && !path.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + name);
        }
        return file;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch returns on its own, and the symbol card is the only one that may not open a
        // screen straight away.
        switch (view.getId()) {
            case R.id.clGeometry:
                launchActivity(new Intent(getHostActivity(), GeometryActivity.class));
                getHostActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.clMathCalculation:
                launchActivity(new Intent(getHostActivity(), CalculationActivity.class));
                getHostActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.clMathFormula:
                launchActivity(new Intent(getHostActivity(), MathFormulaActivity.class));
                getHostActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.clMathGame:
                launchActivity(new Intent(getHostActivity(), GameListActivity.class));
                getHostActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.clMathSymbol:
                // This path is built by concatenating the cache File as a string. The archive
                // checks below use the two-argument File constructor, which joins the child's
                // leading slash under the parent.
                File file = new File(getHostActivity().getExternalCacheDir() + "/.MathScanner/MathSymbol");
                if (file.exists() && file.isDirectory()) {
                    // A folder that exists but is empty counts as not installed. A cached archive
                    // is unpacked; if there is none, a download starts.
                    if (file.listFiles().length == 0) {
                        if (new File(getHostActivity().getExternalCacheDir(), "/.MathScanner/MathSymbol.zip").exists()) {
                            // On success extractZip opens the symbol screen itself, so nothing
                            // more is done here.
                            extractZip(file.getParentFile().getAbsolutePath(), "/MathSymbol.zip");
                            return;
                        } else {
                            new FormulaDownloadTask().execute(new String[]{"MathSymbol"});
                            return;
                        }
                    }
                    // Any non-empty folder is treated as ready, whatever it holds. Here
                    // FormulaName has no leading slash, unlike the value extractZip passes.
                    launchActivity(new Intent(getHostActivity(), MathSymbolActivity.class).putExtra("FormulaName", "MathSymbol").putExtra("formulaTitle", "MathSymbol").putExtra("fromWhere", new File(getHostActivity().getExternalCacheDir() + "/.MathScanner/").getAbsolutePath()));
                    getHostActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    return;
                }
                // When the folder is missing, the archive is fetched again even if it is already
                // cached. Only the parent .MathScanner folder is ensured, because the download
                // writes straight into it.
                File zipFile = new File(getHostActivity().getExternalCacheDir(), "/.MathScanner/MathSymbol.zip");
                if (!zipFile.getParentFile().exists()) {
                    zipFile.getParentFile().mkdirs();
                    zipFile.getParentFile().mkdir();
                }
                // The task shows its dialog and downloads the archive, then onPostExecute unpacks
                // it and opens the screen.
                new FormulaDownloadTask().execute(new String[]{"MathSymbol"});
                return;
            case R.id.clMathTable:
                launchActivity(new Intent(getHostActivity(), MathTableActivity.class));
                getHostActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.clUnit_Conveter:
                launchActivity(new Intent(getHostActivity(), UnitConverterActivity.class));
                getHostActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            default:
                return;
        }
    }

    /**
     * This is a raw AsyncTask. execute passes a String[] whose first element is the pack name,
     * doInBackground returns that name, and progress is published as Integer[] percentages. Each
     * cast below depends on these types.
     */
    public final class FormulaDownloadTask extends AsyncTask {
        /**
         * Created in onPreExecute, which runs before any progress is published, then updated in
         * onProgressUpdate and dismissed in onPostExecute.
         */
        public ProgressDialog progressDialog;

        @Override // android.os.AsyncTask
        public final Object doInBackground(Object[] params) {
            String[] names = (String[]) params;
            try {
                URL url = new URL("https://files.example/Formula/" + names[0] + ".zip");
                // connect is used here only to read the content length. The bytes are read through
                // a second connection that openStream opens.
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length, which leaves the
                // dialog indeterminate.
                int contentLength = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // The archive is written straight into .MathScanner, which onClick creates when
                // missing before it starts the task.
                OutputStream output = new FileOutputStream(new File(LearnFragment.this.getHostActivity().getExternalCacheDir(), "/.MathScanner/" + names[0] + ".zip").getAbsolutePath());
                byte[] buffer = new byte[8192];
                long total = 0;
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        output.flush();
                        output.close();
                        input.close();
                        break;
                    }
                    total += read;
                    // The percentage is total times 100 divided by the length, computed as a long
                    // before the int cast: 50000 of 200000 bytes gives 25.
                    if (contentLength > 0) {
                        publishProgress(new Integer[]{(int) ((100 * total) / contentLength)});
                    }
                    output.write(buffer, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.print("DownloadFileFromURL Error: " + e.getMessage());
                new File(LearnFragment.this.getHostActivity().getExternalCacheDir(), "/.MathScanner/" + names[0] + ".zip").delete();
            }
            // The name is returned even after a failure, so onPostExecute always tries extraction.
            // A download cut short leaves no archive, so that shows up as the failure toast.
            return names[0];
        }

        @Override // android.os.AsyncTask
        public final void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(LearnFragment.this.getHostActivity());
            this.progressDialog.setMessage("Loading... Please wait...");
            // A horizontal bar, indeterminate until the first progress value arrives.
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setIndeterminate(true);
            // The dialog cannot be cancelled by the user, so it stays up until onPostExecute
            // dismisses it.
            this.progressDialog.setCancelable(false);
            // A maximum of 100 matches the percentages published from doInBackground.
            this.progressDialog.setMax(100);
            this.progressDialog.show();
        }

        @Override // android.os.AsyncTask
        public final void onProgressUpdate(Object[] values) {
            // The cast holds because doInBackground publishes only Integer[] values.
            Integer[] progress = (Integer[]) values;
            super.onProgressUpdate(progress);
            // The first value switches the bar from indeterminate to a determinate percentage;
            // later values only move it.
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setProgress(progress[0].intValue());
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(Object result) {
            // The name comes back whether or not the download worked. The path is rebuilt the same
            // way doInBackground wrote it.
            String name = (String) result;
            File file = new File(LearnFragment.this.getHostActivity().getExternalCacheDir(), "/.MathScanner/" + name + ".zip");
            // extractZip gets the .MathScanner folder and "/name.zip", the same form onClick uses.
            // On success it has already launched the symbol screen before this dialog closes.
            if (LearnFragment.this.extractZip(file.getParentFile().getAbsolutePath(), "/" + name + ".zip")) {
                // The dialog is closed only while the activity is alive and the dialog is still
                // showing.
                if (LearnFragment.this.getHostActivity().isDestroyed()) {
                    return;
                }
                ProgressDialog dialog = this.progressDialog;
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                this.progressDialog.dismiss();
                return;
            }
            // A false result, including a missing archive after a failed download, shows this
            // toast and then closes the dialog under the same checks as the success path.
            Toast.makeText(LearnFragment.this.getHostActivity().getApplicationContext(), "fail compress file", Toast.LENGTH_SHORT).show();
            if (LearnFragment.this.getHostActivity().isDestroyed()) {
                return;
            }
            ProgressDialog dialog = this.progressDialog;
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            this.progressDialog.dismiss();
        }
    }
}
