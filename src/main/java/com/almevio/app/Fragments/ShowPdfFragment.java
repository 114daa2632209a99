/*
 * Downloads a PDF from a URL given in the fragment's arguments into an app-private folder and
 * displays it. newInstance stores the name and URL, and onCreate reads them back. onViewCreated
 * builds the folder path under the app's files directory, creates the folder, prepares a progress
 * dialog and starts the download. The downloader's callbacks show and dismiss the dialog. On
 * completion the file at folder plus name is loaded into the PDFView; on error a toast appears if
 * the fragment is still attached. The file name also serves as the toolbar title.
 */
package com.almevio.app.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;

public class ShowPdfFragment extends HomeBaseFragment {
    public static final String TAG = "4543543534";
    private static final String pdfUrlKey = "pdfUrl";
    private static final String pdfNameKey = "pdfName";

    /**
     * views
     */
    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Variables
     */
    private String pdfUrl;
    private String fileName;
    private ProgressDialog progressDialog;
    String FOLDER_FILE_PATH = "";
    private String completePdfPath;

    /**
     * The name and URL travel in the argument bundle, so they are restored when the system
     * recreates the fragment.
     */
    public static ShowPdfFragment newInstance(String pdfName, String pdfUrl) {
        ShowPdfFragment fragment = new ShowPdfFragment();
        Bundle args = new Bundle();
        args.putString(pdfNameKey, pdfName);
        args.putString(pdfUrlKey, pdfUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pdfUrl and fileName stay null and are passed on to the download as
        // they are.
        if (getArguments() != null) {
            pdfUrl = getArguments().getString(pdfUrlKey);
            fileName = getArguments().getString(pdfNameKey);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_pdf;
    }

    @Override
    public BaseFragment.ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {
        @Override
        public String getToolbarTitle() {
            // The title is the file name given to newInstance; it is null if no arguments were
            // set.
            return fileName;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The files directory plus "PdfFiles", for example "<filesDir>/PdfFiles"; this is the
        // folder used for both downloading and opening.
        FOLDER_FILE_PATH = getActivity().getFilesDir().getAbsolutePath() + File.separator + "PdfFiles";
        createFolder();

        initDialog();
        checkFileAlreadyExits();
    }

    private void createFolder() {
        File folder = new File(FOLDER_FILE_PATH);
        if (!folder.exists()) {
            // mkdir creates only the last level, which is enough because the files directory
            // already exists; its result is not checked.
            folder.mkdir();
        }
    }


    private void initDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Lade Daten...");
        // Not cancelable, so the user cannot dismiss it with back or an outside tap while the
        // download runs.
        progressDialog.setCancelable(false);
    }

    private void checkFileAlreadyExits() {
        // Built the same way as the downloader's target (folder plus file name); openPdfToView
        // uses it later.
        completePdfPath = FOLDER_FILE_PATH + File.separator + fileName;
        Log.d("complete_pdf_file_path", completePdfPath);
        File pdfFile = new File(completePdfPath);
        // Both branches start a download, so an existing copy is fetched again each time the view
        // is created.
        if (pdfFile.exists()) {
            startDownloading();
        } else {
            startDownloading();
        }
    }

    private void startDownloading() {
        // Downloads into FOLDER_FILE_PATH under fileName; the listeners are attached to the built
        // request before start.
        PRDownloader.download(pdfUrl, FOLDER_FILE_PATH, fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // The dialog is shown on start and on each resume, and dismissed on pause,
                        // cancel, completion or error.
                        progressDialog.show();
                        Log.d("pdf_file_status", "onStartOrResume");
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        progressDialog.dismiss();
                        Log.d("pdf_file_status", "onPause");

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        progressDialog.dismiss();
                        Log.d("pdf_file_status", "onCancel");


                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        Log.d("pdf_file_status", "onDownloadComplete");
                        progressDialog.dismiss();
                        // Opening only after completion means the viewer reads a fully written
                        // file.
                        openPdfToView();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        progressDialog.dismiss();
                        Log.d("pdf_file_status", "onError");
                        // The callback can arrive after the fragment has detached; getString needs
                        // an attached fragment, so the toast is skipped then.
                        if (isAdded())
                            showToast(getString(R.string.etwas));
                    }
                });

    }

    private void openPdfToView() {
        File pdfFile = new File(completePdfPath);
        // If no file exists at that path, nothing is shown.
        if (pdfFile.exists()) {
            pdfView.fromFile(pdfFile)
                    .defaultPage(0)
                    .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                    .spacing(10) // in dp
                    .onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {
                        }
                    })
                    .load();
        }
    }

}
