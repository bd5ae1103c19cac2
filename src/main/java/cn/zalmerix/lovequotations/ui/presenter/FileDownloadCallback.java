/*
 * Handles download outcomes for TwoQuotationPresenter. On success it moves the file out of its
 * "/tmp" path by copying and then deleting it, and reports code 0 with the final path. On failure
 * it reports -1 with no file. Both paths report only while the presenter still has a view, which
 * cancelRequests clears.
 */
package cn.zalmerix.lovequotations.ui.presenter;

import cn.zalmerix.lovequotations.ui.model.RequestModel;
import cn.zalmerix.lovequotations.util.FileUtils;

import java.io.File;

final class FileDownloadCallback implements RequestModel.FileCallback {

    final TwoQuotationPresenter presenter;

    FileDownloadCallback(TwoQuotationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDownloaded(File file) {
        String tmpPath = file.getPath();
        // Every "/tmp" in the path is removed; for example, "/x/tmp/a.jpg" becomes "/x/a.jpg".
        String path = tmpPath.replace("/tmp", "");
        // The temporary file is deleted only when the copy returns true.
        if (FileUtils.copyFile(tmpPath, path))
            FileUtils.deleteFile(file);
        try {
            if (presenter.getView() != null) {
                presenter.getView().showDownloadResult(0, new File(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDownloadFailed() {
        try {
            if (presenter.getView() != null) {
                presenter.getView().showDownloadResult(-1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
