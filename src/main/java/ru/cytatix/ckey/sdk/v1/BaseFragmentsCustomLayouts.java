package ru.cytatix.ckey.sdk.v1;

public abstract class BaseFragmentsCustomLayouts extends BaseFragmentsLayouts {
    private int nfcReaderLayoutId = R.layout.ckey_fragment_nfc_reader;

    /**
     * Можно задать на приложении layout отличный от стандартного для фрагмента draw NFC
     *
     * @return R.layout.* специфичного лейаута фрагмента
     */
    public int getNfcReaderLayoutId() {
        return nfcReaderLayoutId;
    }

    /**
     * Можно задать на приложении layout отличный от стандартного для фрагмента draw NFC
     *
     * @param nfcReaderLayoutId - R.layout.* специфичного лейаута фрагмента
     */
    public void setNfcReaderLayoutId(int nfcReaderLayoutId) {
        // Any call to the setter marks the layouts mapper as used, even when the id equals the
        // default.
        this.nfcReaderLayoutId = nfcReaderLayoutId;
        CKey.getLayoutsMapper().setLayoutMapperUsed(true);
    }
}
