/*
 * Stands in for the social network client library's XML REST client. The network is not called:
 * users and friendships come from a data file named by the system property facebookapi.data, an
 * XML document such as
 *
 *   <network user="1">
 *     <user uid="1" name="Pat Player" birthday="6/15/1985" picture="pictures/pat.png" friends="2 3"/>
 *     <user uid="2" name="Alice Example" birthday="12/25" picture="pictures/alice.png"/>
 *     ...
 *   </network>
 *
 * where user names the signed-in user, friends lists a user's friends by uid, and picture is a
 * local image (relative to the data file) that stands for both profile pictures. The sign-in
 * service is not rebuilt either: a token that this client created opens one session.
 */
package com.google.code.facebookapi;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FacebookXmlRestClient
{
    public static final String DATA_FILE_PROPERTY = "facebookapi.data";

    private final Set<String> tokens = new HashSet<String>();
    private String sessionKey;
    private Element network;
    private File folder;

    /**
     * Both arguments are ignored here, whereas the library's client signs every REST call with
     * this key and secret.
     */
    public FacebookXmlRestClient(String apiKey, String secret)
    {
    }

    public String auth_createToken() throws FacebookException
    {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return token;
    }

    /**
     * The flag is ignored here, whereas the library passes it to the network to ask for a session
     * secret; each call here parses the data file again and replaces the session key.
     */
    public String auth_getSession(String authToken, boolean generateSessionSecret) throws FacebookException
    {
        if (authToken == null || !tokens.remove(authToken))
            throw new FacebookException(100, "Invalid parameter: auth_token");
        String path = System.getProperty(DATA_FILE_PROPERTY);
        if (path == null)
            throw new FacebookException(1, "No data file: set -D" + DATA_FILE_PROPERTY);
        File file = new File(path).getAbsoluteFile();
        try
        {
            network = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new FacebookException(1, "Cannot read " + file + ": " + e);
        }
        folder = file.getParentFile();
        sessionKey = UUID.randomUUID().toString();
        return sessionKey;
    }

    public long users_getLoggedInUser() throws FacebookException
    {
        return Long.parseLong(session().getAttribute("user"));
    }

    /**
     * Any field other than name, pic_square, pic_big and birthday_date throws code 100 here,
     * although the network's users.getInfo accepts many more profile fields.
     */
    public Document users_getInfo(Collection<Long> userIds, Set<CharSequence> fields) throws FacebookException
    {
        Element network = session();
        Document response = newDocument("users_getInfo_response");
        for (Long uid : userIds)
        {
            Element user = find(network, uid);
            if (user == null)
                continue;
            Element info = append(response.getDocumentElement(), "user", null);
            append(info, "uid", uid.toString());
            for (CharSequence field : fields)
            {
                String name = field.toString();
                String value;
                if (name.equals("name"))
                    value = user.getAttribute("name");
                else if (name.equals("pic_square") || name.equals("pic_big"))
                    value = picture(user.getAttribute("picture"));
                else if (name.equals("birthday_date"))
                    value = user.getAttribute("birthday");
                else
                    throw new FacebookException(100, "Invalid parameter: field " + name);
                append(info, name, value);
            }
        }
        return response;
    }

    public Document friends_get() throws FacebookException
    {
        Element user = find(session(), users_getLoggedInUser());
        Document response = newDocument("friends_get_response");
        for (String uid : user.getAttribute("friends").trim().split("\\s+"))
        {
            if (!uid.isEmpty())
                append(response.getDocumentElement(), "uid", uid);
        }
        return response;
    }

    private Element session() throws FacebookException
    {
        if (sessionKey == null)
            throw new FacebookException(102, "Session key invalid or no longer valid");
        return network;
    }

    private static Element find(Element network, long uid)
    {
        NodeList users = network.getElementsByTagName("user");
        for (int i = 0; i < users.getLength(); i++)
        {
            Element user = (Element) users.item(i);
            if (user.getAttribute("uid").equals(String.valueOf(uid)))
                return user;
        }
        return null;
    }

    private String picture(String picture)
    {
        if (picture.isEmpty())
            return "";
        File file = new File(picture);
        return (file.isAbsolute() ? file : new File(folder, picture)).toURI().toString();
    }

    private static Document newDocument(String root) throws FacebookException
    {
        try
        {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(document.createElement(root));
            return document;
        }
        catch (ParserConfigurationException e)
        {
            throw new FacebookException(1, e.toString());
        }
    }

    private static Element append(Element parent, String name, String text)
    {
        Element child = parent.getOwnerDocument().createElement(name);
        if (text != null)
            child.setTextContent(text);
        parent.appendChild(child);
        return child;
    }
}
