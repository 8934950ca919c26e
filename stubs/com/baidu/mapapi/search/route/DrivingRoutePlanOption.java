// Stand-in for Baidu Map SDK DrivingRoutePlanOption: what a driving route search asks for.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
	PlanNode from;
	PlanNode to;
	DrivingPolicy policy;

	public DrivingRoutePlanOption() {
	}

	public DrivingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	public DrivingRoutePlanOption policy(DrivingPolicy policy) {
		this.policy = policy;
		return this;
	}

	public enum DrivingPolicy {
		ECAR_AVOID_JAM, ECAR_DIS_FIRST, ECAR_TIME_FIRST
	}
}
