// Stand-in for the map SDK's transit route result (the project ignores it).
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
