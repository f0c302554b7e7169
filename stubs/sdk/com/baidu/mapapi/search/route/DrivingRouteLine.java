// Stands in for a Baidu driving plan (the app never asks for one; its result type names it).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<RouteStep> {
}
