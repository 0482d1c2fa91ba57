// Stand-in for the Facebook SDK's Graph API.
package com.facebook;

public class GraphResponse {
}
