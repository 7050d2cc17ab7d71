/*
 * Runs one Scribd search for the word "java" and prints one "id - title" line per entry found. A
 * ScribdClient is built, a Search method gets the API key, query and scope, and the client
 * executes it, returning a SearchResponse whose result-set entries are walked in order.
 */
import com.google.code.javascribd.connection.ScribdClient;
import com.google.code.javascribd.connection.ScribdConnectionException;
import com.google.code.javascribd.docs.Search;
import com.google.code.javascribd.docs.SearchResponse;
import com.google.code.javascribd.type.ApiKey;
import com.google.code.javascribd.type.SearchScope;

import java.io.IOException;

/**
 * Searches Scribd for documents and prints their ids and titles.
 */
public class SearchSnippet {

    public static void main(String[] args) throws ScribdConnectionException, IOException {

        final ScribdClient client = new ScribdClient();

        final ApiKey apiKey = new ApiKey("scripd_api_key");

        final String query = "java";

        final Search search = new Search(apiKey, query);
        search.setScope(SearchScope.ALL);

        final SearchResponse response = client.execute(search);

        for (SearchResponse.Entry result : response.getResultSet().getEntries()) {
            // The format uses "\n" rather than %n, so every line ends with a bare line feed on
            // every platform; the id is printed as an int.
            System.out.printf("%d - %s\n",
                    result.getDocId().intValue(),
                    result.getTitle());

        }

    }

}
