package com.google.code.javascribd;

import com.google.code.javascribd.connection.ScribdClient;
import com.google.code.javascribd.connection.ScribdConnectionException;
import com.google.code.javascribd.docs.GetList;
import com.google.code.javascribd.docs.GetListResponse;
import com.google.code.javascribd.docs.Search;
import com.google.code.javascribd.docs.SearchResponse;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.SearchScope;
import com.google.code.javascribd.type.SessionKey;
import com.google.code.javascribd.user.Login;
import com.google.code.javascribd.user.LoginResponse;

import java.io.IOException;

/**
 * Simple example, demonstrates how to use Javascribd
 */
public class Main {

    public static void main(String[] args) throws ScribdConnectionException, IOException {

        // Set up Scribd connection
        final ScribdClient conn = new ScribdClient();

        // Set Scribd API url.
        conn.setUrl(System.getProperty("scribd.api_url", "http://api.scribd.com/api"));

        // This stores your Scribd API key
        final ApiKey key = new ApiKey(System.getProperty("scribd.api_key"));

        // Log in to Scribd with valid username and password.
        // Use 'scribd.*' properties in System.properties to set username / password, API key
        final Login method = new Login(key, System.getProperty("scribd.username"),
                System.getProperty("scribd.password"));

        // Execute the method by connection
        final LoginResponse result = conn.execute(method);

        // Print results
        System.out.println("rsp=" + result);
        System.out.println("rsp.stat=" + result.getStatus());

        System.out.println("rsp.error=" + result.getError());
        if (result.getError() != null) {
            System.out.println("rsp.error.code=" + result.getError().getCode());
            System.out.println("rsp.error.message=" + result.getError().getMessage());
        }

        System.out.println("rsp.sessionKey=" + result.getSessionKey());
        System.out.println("rsp.name=" + result.getName());
        System.out.println("rsp.username=" + result.getUserName());
        System.out.println("rsp.user_id=" + result.getUserId());

        // Get session key from logon result
        final SessionKey session = result.getSessionKey();

        // Search for any document with "cats" or "kitties" words
        final String query = "cats | kitties";

        // Create a Scribd method
        final Search search = new Search(key, query);
        search.setScope(SearchScope.ALL);

        // Execute the method by connection
        final SearchResponse searchResult = conn.execute(search);

        // Print results
        for (SearchResponse.Entry res: searchResult.getResultSet().getEntries()) {
            System.out.println(res.getDocId());
            System.out.println(res.getTitle());
            System.out.println(res.getThumbnailUrl());
            System.out.println(res.getLicense());
            System.out.println("-------------------------------");
        }

        // Create a Scribd method
        final GetList getList = new GetList(key, session);
        // Execute the method by connection
        final GetListResponse resultList = conn.execute(getList);

        // Print results
        for (GetListResponse.Entry res : resultList.getResultSet().getEntries()) {
            System.out.println(res.getDocId());
            System.out.println(res.getTitle());
            System.out.println(res.getThumbnailUrl());
            System.out.println("-------------------------------");
        }
    }

}
