// Stand-in for Baidu Map SDK TransitRoutePlanOption: what a transit route search asks for.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
	PlanNode from;
	PlanNode to;
	String city;
	TransitPolicy policy;

	public TransitRoutePlanOption() {
	}

	public TransitRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public TransitRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	public TransitRoutePlanOption city(String city) {
		this.city = city;
		return this;
	}

	public TransitRoutePlanOption policy(TransitPolicy policy) {
		this.policy = policy;
		return this;
	}

	public enum TransitPolicy {
		EBUS_TIME_FIRST, EBUS_TRANSFER_FIRST, EBUS_WALK_FIRST
	}
}
