/*
 * Runs a full-screen camera preview with a draggable crop frame, a flash toggle and a shutter
 * button, then turns a capture into a cropped image and sends an image file to a server. Lifecycle
 * callbacks decide whether the camera is open: onResume opens it only when the CAMERA permission
 * is granted and otherwise shows an error layout, while onPause turns the torch off and closes it.
 * onClick handles taps on the crop frame, flash icon and shutter. PictureTakenListener crops the
 * captured picture into croppedBitmap and posts a DelayedAction. startProcessing animates the scan
 * line and uploads the file at imagePath when a server URL is stored in preferences.
 */
package app.camera;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.zenveza.scannerapp.Exteras.MathView;
import com.zenveza.scannerapp.R;
import com.zenveza.scannerapp.api.NewResponseModel;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Engine;

import java.io.File;

import androidx.core.view.WindowInsetsControllerCompat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import base.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import util.NetworkUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.controls.Flash;
import api.ApiClient;
import api.ApiService;
import crop.CropDragHelper;

/**
 * The fragment is the click listener for the crop frame, shutter and flash icon, and its fields
 * are public because the static startProcessing reads them from the fragment it is given.
 */
public class CameraFragment extends BaseFragment implements View.OnClickListener{

    public static final int INITIAL_STATE = 0;

    public FragmentActivity hostActivity;

    public CameraView cameraView;
    public TextView cropStatusText;
    public RelativeLayout cropControl;
    public ImageView flashIcon;
    public ImageView shutterButton;
    /**
     * Tracks only the state last chosen through the flash icon in onClick and is never read back
     * from the camera.
     */
    public boolean flashOn = false;
    public long timestamp = 0;
    public TextView cameraAskMainText;
    public Button retryButton;
    public LinearLayout errorLayout;
    public View scanLine;
    /**
     * Set in onPictureTaken to the centred crop at half its pixel size in each dimension.
     */
    public Bitmap croppedBitmap;
    public String imagePath;
    public CardView resultCard;
    public MathView problemView;
    public Button solveButton;
    public NewResponseModel latestResponse;

    public CameraFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Apply the window appearance through the controller matching the platform version
        Window window = getHostActivity().getWindow();
        View decorView = getHostActivity().getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView)
                .setAppearanceLightStatusBars(false);
        // The view is inflated without attaching to container, because the fragment machinery adds
        // the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_camera1, container, false);

        // Cached so onResume can check the permission and startProcessing can reach resources
        // without calling getHostActivity again.
        hostActivity = getHostActivity();

        cameraView = (CameraView) view.findViewById(R.id.camera);
        cropStatusText = (TextView) view.findViewById(R.id.crop_status_text_view);
        cropControl = (RelativeLayout) view.findViewById(R.id.crop_control);
        flashIcon = (ImageView) view.findViewById(R.id.iv_flash);
        TextView remainingScansText = (TextView) view.findViewById(R.id.remain);
        scanLine = view.findViewById(R.id.view_scan_line);
        resultCard = (CardView) view.findViewById(R.id.card_result);
        cameraAskMainText = (TextView) view.findViewById(R.id.camera_ask_main);
        retryButton = (Button) view.findViewById(R.id.camera_retry_button);
        problemView = (MathView) view.findViewById(R.id.problem);
        solveButton = (Button) view.findViewById(R.id.dialog_solve_bt);
        errorLayout = view.findViewById(R.id.camera_error);
        shutterButton = (ImageView) view.findViewById(R.id.takePhotoButton);
        cameraView.addCameraListener(new PictureTakenListener());
        // Register the frame processor; the engine is notified when the first one is added
        cameraView.addFrameProcessor(FrameToJpegProcessor.INSTANCE);
        cropControl.setOnClickListener(this);
        shutterButton.setOnClickListener(this);
        flashIcon.setOnClickListener(this);
        cropStatusText.setText(getResources().getString(R.string.start_dragging_crop));
        new CropDragHelper(cropControl, new CameraEventListener(this));
        cameraView.setOnTouchListener(new TorchResetTouchListener(this));
        return view;
    }

    /**
     * The torch is switched off before close(), and the flash icon is disabled and shown as off,
     * so it cannot be toggled while the camera is closed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (cameraView.getFlash() == Flash.TORCH) cameraView.setFlash(Flash.OFF);
        flashIcon.setOnClickListener(null);
        flashIcon.setEnabled(false);
        flashIcon.setImageResource(getFlashIcon(false));
        cameraView.close();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean result = true;
        for (int grantResult: grantResults) {
            if (!result || grantResult != PackageManager.PERMISSION_GRANTED) result = false;
        }
        errorLayout.setVisibility(View.GONE);
        flashIcon.setOnClickListener(this);
        flashIcon.setEnabled(true);
        // cameraView.open() is called only when cameraView.isOpened() is false. A TORCH flash left over
        // from before is reset to OFF.
        if (result && !cameraView.isOpened()) {
            cameraView.open();
            if (cameraView.getFlash() == Flash.TORCH) cameraView.setFlash(Flash.OFF);
        }
    }

    /**
     * With the permission granted, a closed camera is switched to the CAMERA1 engine before
     * open(), so setEngine never runs on an open camera. Without it, the error layout is shown and
     * the retry button gets a SettingsClickListener.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Flash defaultFlashMode = Flash.TORCH;
        if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (!cameraView.isOpened()) {
                cameraView.setEngine(Engine.CAMERA1);
                errorLayout.setVisibility(View.GONE);
                cameraView.open();
                flashIcon.setOnClickListener(this);
                flashIcon.setEnabled(true);
                if (cameraView.getFlash() == defaultFlashMode)
                    cameraView.setFlash(Flash.OFF);
            } else {
                errorLayout.setVisibility(View.GONE);
                flashIcon.setOnClickListener(this);
                flashIcon.setEnabled(true);
                if (!cameraView.isOpened()) {
                    cameraView.open();
                    if (cameraView.getFlash() == defaultFlashMode)
                        cameraView.setFlash(Flash.OFF);
                }
            }
        } else {
            cameraAskMainText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            errorLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new SettingsClickListener(this));
        }


        // The shutter image is reset on every resume.
        shutterButton.setImageResource(R.drawable.photo_shutter);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The try absorbs the NullPointerException thrown if this hint arrives before
            // onCreateView has assigned shutterButton.
            try {
                shutterButton.setImageResource(R.drawable.photo_shutter);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Plays a circular reveal on whatever view was tapped, from the centre out to half its
        // diagonal. For a 100×60 view the radius grows from 0 to hypot(50, 30), about 58.3 px.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(v, v.getWidth() / 2, v.getHeight() / 2, 0, (float) Math.hypot(v.getWidth() / 2, v.getHeight() / 2));
        v.setVisibility(View.VISIBLE);
        circularReveal.start();
        switch (v.getId()) {
            case R.id.crop_control:
                if (cameraView.isOpened()) {
                    try {
                        // Focuses at the centre of the crop frame in its parent's coordinates.
                        // With left 100 and right 300, x is 200.
                        cameraView.startAutoFocus((cropControl.getLeft() + cropControl.getRight()) / 2, (cropControl.getTop() + cropControl.getBottom()) / 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case R.id.iv_flash:
                // The icon and flashOn change even when cameraView.isOpened() is false or setFlash
                // throws, so the icon may not match the camera's flash.
                if (flashOn) {
                    try {
                        if (cameraView.isOpened()) {
                            cameraView.setFlash(Flash.OFF);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    flashIcon.setImageResource(R.drawable.ic_flash_off);
                    flashOn = false;
                } else {
                    try {
                        if (cameraView.isOpened()) {
                            cameraView.setFlash(Flash.TORCH);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    flashIcon.setImageResource(R.drawable.ic_flash_on);
                    flashOn = true;
                }
                return;
            case R.id.takePhotoButton:
                // A capture needs both a network connection and cameraView.isOpened() to be true. If
                // either fails, the same "no internet" toast is shown.
                if (NetworkUtils.isNetworkAvailable(hostActivity) && cameraView.isOpened()) {
                    cameraView.takePicture();
                    return;
                }
                Toast.makeText(hostActivity,"Internet not available.",Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }



    /**
     * Maps the flash state to its icon; onPause and onPictureTaken pass false to show the off
     * icon.
     */
    public static int getFlashIcon(boolean flashOn) {
        return flashOn ? R.drawable.ic_flash_on: R.drawable.ic_flash_off;
    }

    /**
     * An inner class, so it works directly on the enclosing fragment's views and on croppedBitmap.
     */
    public final class PictureTakenListener extends CameraListener {

        public PictureTakenListener() {
        }

        @Override
        public final void onPictureTaken(PictureResult result) {
            try {
                flashIcon.setOnClickListener(null);
                flashIcon.setEnabled(false);
                flashIcon.setImageResource(getFlashIcon(false));
                // The torch is turned off and the camera closed before decoding, so the preview
                // stops while the image is processed.
                cameraView.setFlash(Flash.OFF);
                cameraView.close();

                byte[] imageBytes = result.getData();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                // A landscape bitmap is rotated 90 degrees so the crop below always works on a
                // portrait image.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90.0f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                Rect cropControlRect = new Rect(cropControl.getLeft(), cropControl.getTop(), cropControl.getRight(), cropControl.getBottom());
                int viewWidth = requireView().getWidth();
                int viewHeight = requireView().getHeight();
                // The corner margin is the full corner width (twice the halved dimension) and is
                // taken off the crop frame's size before scaling.
                int cornerMargin = ((int) getResources().getDimension(R.dimen.crop_corner_width_halved)) * 2;
                // The crop size is the frame size minus the margin, scaled by the ratio of bitmap
                // size to fragment view size, with multiplication done before division. Example:
                // frame 600×400, margin 40, view 1080×1920, bitmap 3024×4032 gives 560×3024/1080 =
                // 1568 and 360×4032/1920 = 756.
                int cropWidthPixels = (cropControlRect.width() - cornerMargin) * bitmap.getWidth() / viewWidth;
                int cropHeightPixels = (cropControlRect.height() - cornerMargin) * bitmap.getHeight() / viewHeight;
                int halfCropWidth = cropWidthPixels / 2;
                int halfCropHeight = cropHeightPixels / 2;
                // The crop is centred on the bitmap's middle, not on where the frame sits. In the
                // example the origin is (1512−784, 2016−378) = (728, 1638).
                croppedBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() / 2) - halfCropWidth, (bitmap.getHeight() / 2) - halfCropHeight, cropWidthPixels, cropHeightPixels);
                // The crop is shrunk to half size without filtering, here to 784×378.
                croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, halfCropWidth, halfCropHeight, false);
                new Handler().post(new DelayedAction(CameraFragment.this, 21));
            } catch (OutOfMemoryError | Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Static, so it can run from any holder of the fragment. The label and scan-line animation
     * start even when no upload follows.
     */
    public static void startProcessing(CameraFragment cameraFragment) {
        cameraFragment.cropStatusText.setText(cameraFragment.hostActivity.getResources().getString(R.string.processing_image));

        int cornerWidthHalved = (int) cameraFragment.getResources().getDimension(R.dimen.crop_corner_width_halved);
        // Slides the scan line horizontally inside the crop frame, from cornerWidthHalved to width
        // − cornerWidthHalved. For a 600 px frame with a 20 px half corner, it goes from 20 to
        // 580, with y fixed at 0.
        TranslateAnimation slideView = new TranslateAnimation(
                cornerWidthHalved,
                new Rect(
                        cameraFragment.cropControl.getLeft(),
                        cameraFragment.cropControl.getTop(),
                        cameraFragment.cropControl.getRight(),
                        cameraFragment.cropControl.getBottom()
                ).width() - cornerWidthHalved,
                0, 0);

        slideView.setInterpolator(new LinearInterpolator());
        // REVERSE with 1000 repeats of 1000 ms sweeps back and forth for up to about 1000 seconds.
        slideView.setRepeatCount(1000);
        slideView.setRepeatMode(Animation.REVERSE);
        slideView.setDuration(1000);

        // The animation goes to SlideInRunnable 100 ms later rather than starting at once.
        new Handler().postDelayed(new SlideInRunnable(cameraFragment, slideView), 100);

        // The upload happens only when the "appUrl" preference in "ActivityCall" is non-empty. The
        // default "" means a missing key skips it.
        if (cameraFragment.getHostActivity().getSharedPreferences("ActivityCall", Context.MODE_PRIVATE).getString("appUrl", "") != null && !cameraFragment.getHostActivity().getSharedPreferences("ActivityCall", Context.MODE_PRIVATE).getString("appUrl", "").equalsIgnoreCase("")) {
            File file = new File(cameraFragment.imagePath);
            // The "latex" text part is sent as the operation argument beside the image.
            RequestBody operation = RequestBody.create(
                    MediaType.parse("multipart/form-data"), "latex");

            RequestBody fileToUpload = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file goes in the "math_image" form field under its own file name.
            MultipartBody.Part fileGet = MultipartBody.Part.createFormData("math_image", file.getName(), fileToUpload);

            // The base URL for the client comes from the same "appUrl" preference checked above.
            ApiService retrofitService = ApiClient.getClient(cameraFragment.getHostActivity().getSharedPreferences("ActivityCall", Context.MODE_PRIVATE).getString("appUrl", "")).create(ApiService.class);
            // enqueue runs the request off the calling thread, and EquationResponseCallback
            // receives the fragment to handle the reply.
            retrofitService.uploadImage(fileGet, operation).enqueue(new EquationResponseCallback(cameraFragment));
        }
    }
}
