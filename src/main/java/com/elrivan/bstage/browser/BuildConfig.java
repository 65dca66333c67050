package com.elrivan.bstage.browser;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.elrivan.bstage.browser";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "bstage";

    public static final String base_api_url = "4Owhfqf48CS2GHeuL2ihvTBM4UzmXLTH5di0pTYHH34=";

    public static final String bmf_build_type = "nJPHOUpdU8p+HF3L6X+jWw==";

    public static final String logCheck = "p6LoBp26neBHVAgYDlsqZA==";

    public static final String noneHomeMainUrl = "";

    public static final String noneHomeStageId = "";

    public static final int VERSION_CODE = 161000;

    public static final String VERSION_NAME = "16.10.0";

    public static final String enterpriseName = "bstage";

    public static final boolean installCheck = true;

    public static final boolean isChina = false;

    public static final boolean isEnterprise = false;

    public static final boolean isKQ = false;
}
