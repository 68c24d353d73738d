// Stand-in for IronSource's Placement: the placement a rewarded video played in.
package com.ironsource.mediationsdk.model;

public class Placement {
}
