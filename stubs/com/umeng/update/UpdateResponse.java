// Stand-in for Umeng Update SDK UpdateResponse: details of a new version (never made here: there is
// no update).
package com.umeng.update;

public class UpdateResponse {
}
