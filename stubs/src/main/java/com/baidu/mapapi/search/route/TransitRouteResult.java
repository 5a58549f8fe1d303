// Stand-in for the Baidu search SDK's TransitRouteResult: the outcome and routes of a transit route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public final class TransitRouteResult extends SearchResult {
    final List<TransitRouteLine> lines = new ArrayList<>();

    public List<TransitRouteLine> getRouteLines() {
        return lines;
    }
}
