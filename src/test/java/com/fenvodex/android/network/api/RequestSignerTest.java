package com.fenvodex.android.network.api;

import static org.junit.Assert.assertEquals;

import com.fenvodex.android.api.request.logger.GetInfoRequest;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class RequestSignerTest {

    @Test
    public void signatureIsTheMd5OfTheSecretAndTheValuesInKeyOrder() throws Exception {
        final GetInfoRequest request = new GetInfoRequest.Builder("L1").setPage(2).setLimit(25).build();
        // keys: a, go, id, limit, page
        final byte[] md5 = MessageDigest.getInstance("MD5")
                .digest("YOUR_API_SECRETloggergetinfoL1252".getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), new RequestSigner().sign(request));
    }
}
