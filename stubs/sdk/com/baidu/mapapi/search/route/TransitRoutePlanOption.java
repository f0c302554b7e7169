// Stands in for the Baidu transit route-plan request.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
	public enum TransitPolicy { EBUS_TIME_FIRST, EBUS_TRANSFER_FIRST, EBUS_WALK_FIRST, EBUS_NO_SUBWAY }

	PlanNode from, to;
	TransitPolicy policy = TransitPolicy.EBUS_TIME_FIRST;

	public TransitRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public TransitRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	/**
	 * The city is ignored here; Baidu's transit search is scoped by it.
	 */
	public TransitRoutePlanOption city(String city) {
		return this;
	}

	public TransitRoutePlanOption policy(TransitPolicy policy) {
		this.policy = policy;
		return this;
	}
}
