/*
 * Wraps a post's HTML body in a full page whose script clips the body and offers a tap-to-expand
 * bar. The page also forwards image taps and collapses to native objects. The host WebView must
 * expose objects named actionInterface (with doCollspand) and imagelistener (with openImage)
 * before the page runs, or those calls fail in JavaScript.
 */
package com.solrinix.community.circle.post.html;

public class HtmlHelper {

    /**
     * The content is inserted verbatim with no escaping, so it must already be HTML markup. A null
     * argument is appended by StringBuffer as the text "null".
     */
    public static String initHtml(String content) {

        // The page is built with three appends in a fixed order: the head and the opening of the
        // article div, then the content, then the closing div, button row and script.
        StringBuffer stringBuffer = new StringBuffer();
        // Images are capped at full width so wide pictures don't overflow the view. The article
        // div starts with an inline height of 100px and hidden overflow. The button row starts
        // with class lineCss, which is hidden. lineCss2 has the same layout but is visible, so the
        // script reveals the bar just by swapping these two classes.
        stringBuffer.append("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta charset=\"utf-8\">\n" +
                "  <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\">\n" +
                "  <title>帖子</title>\n" +
                "  <style>\n" +
                "    img {\n" +
                "      max-width: 100%;\n" +
                "      height: auto;\n" +
                "    }\n" +
                "\n" +
                "    .article {\n" +
                "      height: 100px;\n" +
                "      display: flex;\n" +
                "      flex-direction: column;\n" +
                "      overflow-y: hidden;\n" +
                "    }\n" +
                "\n" +
                "    .lineCss {\n" +
                "      width: 100%;\n" +
                "      height: 60px;\n" +
                "      display: flex;\n" +
                "      visibility: hidden;\n" +
                "      flex-direction: row;\n" +
                "      justify-content: center;\n" +
                "      align-items: center;\n" +
                "      margin-top: -15px;\n" +
                "    }\n" +
                "\n" +
                "    .lineCss2 {\n" +
                "      width: 100%;\n" +
                "      height: 60px;\n" +
                "      display: flex;\n" +
                "      visibility: visible;\n" +
                "      flex-direction: row;\n" +
                "      justify-content: center;\n" +
                "      align-items: center;\n" +
                "      margin-top: -15px;\n" +
                "    }\n" +
                "\n" +
                "    #line1 {\n" +
                "      margin: 8px;\n" +
                "      width: 50px;\n" +
                "      size: 1px;\n" +
                "    }\n" +
                "\n" +
                "    #line2 {\n" +
                "      margin: 8px;\n" +
                "      width: 50px;\n" +
                "      size: 1px;\n" +
                "    }\n" +
                "\n" +
                "    #text {\n" +
                "      color: #6E67CB;\n" +
                "    }\n" +
                "\n" +
                "  </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<div id=\"myarticle\" style=\"height:100px;overflow:hidden;\">");
        // The body sits inside the myarticle div, so the script's scrollHeight measures the whole
        // post.
        stringBuffer.append(content);
        // On DOMContentLoaded, onInitBtn reads myarticle's scrollHeight once. If it exceeds 80,
        // the script shows the bar, clips the div to 80px and makes the bar a toggle. For a 300px
        // post, the first tap sets show_height to 300 and height to auto. The second tap finds 300
        // > 300 false, so it clips back to 80 and calls native doCollspand. The third tap expands
        // again. A post of 80px or less keeps its 100px inline height and the hidden bar. Image
        // tap handlers are attached only to img tags present when the DOM is ready.
        stringBuffer.append("</div>\n" +
                "<div id=\"btn\" class=\"lineCss\">\n" +
                "  <hr id=\"line1\">\n" +
                "  <div id=\"text\">展开全文</div>\n" +
                "  <hr id=\"line2\">\n" +
                "</div>\n" +
                "<script>\n" +
                "  function ready() {\n" +
                "    // alert('DOM is ready');\n" +
                "  // DOM树构建完成，但是图片等资源还没加载完成，可以做一些处理\n" +
                "    onInitBtn()\n" +
                "    onImageLoad()\n" +
                "  }\n" +
                "\n" +
                "  document.addEventListener(\"DOMContentLoaded\", ready);\n" +
                "\n" +
                "  function hasClass(elements, cName) {\n" +
                "    return !!elements.className.match(new RegExp(\"(\\\\s|^)\" + cName + \"(\\\\s|$)\")); // ( \\\\s|^ ) 判断前面是否有空格 （\\\\s | $ ）判断后面是否有空格 两个感叹号为转换为布尔值 以方便做判断\n" +
                "  };\n" +
                "\n" +
                "  function addClass(obj, cls) {\n" +
                "    if (!this.hasClass(obj, cls)) obj.className += \" \" + cls;\n" +
                "  }\n" +
                "\n" +
                "  function removeClass(obj, cls) {\n" +
                "    if (hasClass(obj, cls)) {\n" +
                "      var reg = new RegExp('(\\\\s|^)' + cls + '(\\\\s|$)');\n" +
                "      obj.className = obj.className.replace(reg, ' ');\n" +
                "    }\n" +
                "  }\n" +
                "\n" +
                "  function onInitBtn() {\n" +
                "    var btn = document.getElementById('btn');\n" +
                "    var text = document.getElementById('text');\n" +
                "    var obj = document.getElementById('myarticle');\n" +
                "    var total_height = obj.scrollHeight;//文章总高度\n" +
                "    var show_height = 80;//定义原始显示高度\n" +
                "    if (total_height > show_height) {\n" +
                "      // 表示内容超过规定高度，需要隐藏显示\n" +
                "      removeClass(btn, \"lineCss\");\n" +
                "      addClass(btn, \"lineCss2\");\n" +
                "      // obj.style.visibility = \"visable\";\n" +
                "      obj.style.height = show_height + 'px';\n" +
                "      text.innerText = '展开文章';\n" +
                "      btn.onclick = function () {\n" +
                "        if (total_height > show_height) {\n" +
                "          show_height = total_height;\n" +
                "          obj.style.height = \"auto\";\n" +
                "          text.innerText = '收起文章';\n" +
                "        } else {\n" +
                "          show_height = 80;\n" +
                "          obj.style.height = show_height + 'px';\n" +
                "          text.innerText = '展开文章';\n" +
                "          doCollspand();\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "\n" +
                "  function doCollspand() {\n" +
                "    window.actionInterface.doCollspand();// 调用native方法\n" +
                "  }\n" +
                "\n" +
                "  function onImageLoad() {\n" +
                "    var objs = document.getElementsByTagName(\"img\");\n" +
                "    for (var i = 0; i < objs.length; i++) {\n" +
                "      console.log(\"图片：\"+objs[i].src);\n" +
                "      objs[i].onclick = function () {\n" +
                "        window.imagelistener.openImage(this.src);//通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "</script>");
        return stringBuffer.toString();

    }

}
