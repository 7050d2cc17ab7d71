package example;

import com.google.code.jsplite.mvc.Action;
import com.google.code.jsplite.mvc.ModelView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The example's action: src/example/webapp/index.jsp shows what it computes from "word".
 */
public class WordAction implements Action
{
    public ModelView execute(HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
        String word = request.getParameter("word");
        word = word == null ? "" : word;
        
        return new ModelView()
            .addObject("upper", word.toUpperCase())
            .addObject("length", word.length());
    }
}
