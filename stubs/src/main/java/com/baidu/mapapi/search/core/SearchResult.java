// Stand-in for the Baidu search SDK's SearchResult: the outcome code every search result carries.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /** Outcome codes; AMBIGUOUS_ROURE_ADDR is spelt as in the SDK. */
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
