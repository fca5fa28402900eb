/*
 * Builds FileDownloadViewModel instances for Dagger. create wraps a DocumentFileDownloader
 * provider, and get resolves a downloader from it and passes it to newInstance, which calls the
 * view model constructor.
 */
package com.obrolio.feature.main.documents;

import com.obrolio.core.data.documents.DocumentFileDownloader;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class FileDownloadViewModel_Factory implements Factory<FileDownloadViewModel> {
  private final Provider<DocumentFileDownloader> downloaderProvider;

  private FileDownloadViewModel_Factory(
      Provider<DocumentFileDownloader> downloaderProvider) {
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public FileDownloadViewModel get() {
    // The provider is queried on every call, so each get returns a new view model. Whether the
    // downloader is shared depends on the provider.
    return newInstance(downloaderProvider.get());
  }

  public static FileDownloadViewModel_Factory create(
      Provider<DocumentFileDownloader> downloaderProvider) {
    return new FileDownloadViewModel_Factory(downloaderProvider);
  }

  public static FileDownloadViewModel newInstance(DocumentFileDownloader downloader) {
    return new FileDownloadViewModel(downloader);
  }
}
