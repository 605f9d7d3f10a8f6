package com.fenvodex.android.network.response.logger;

import com.fenvodex.android.network.response.ApiResponse;

public class GoogleShortenResponse extends ApiResponse {
}
