package com.mobile.bonrix.apnabijlighar.model;

// Only named as a type argument so far; it gets its members when a page fills it.
public class PlanListBean {
}
