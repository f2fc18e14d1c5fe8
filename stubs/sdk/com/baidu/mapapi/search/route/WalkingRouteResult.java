// Stand-in for the map SDK's walking route result (the project ignores it).
package com.baidu.mapapi.search.route;

public class WalkingRouteResult {
}
