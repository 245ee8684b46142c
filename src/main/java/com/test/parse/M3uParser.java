/*
 * Turns raw playlist bytes into a list of FileDescBo entries, and an XML string into a ConfigBo
 * holding URLs, messages and a channel list. parseM3u reads line by line, carrying the current
 * group name and the last entry across lines so a title line and the URL line after it form one
 * entry. parseXml walks pull-parser events and fills one ConfigBo created at the Provider tag.
 */
package com.test.parse;

import android.annotation.SuppressLint;
import android.util.Xml;

import com.test.bo.ConfigBo;
import com.test.bo.FileDescBo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class M3uParser {
    // 搜索本地文件
    public static List<FileDescBo> searchLocalVideo(String videoPath) {
        return null;
    }

    // 解析M3U文件数据
    @SuppressLint("DefaultLocale")
    public static List<FileDescBo> parseM3u(byte[] str) {
        // Returned even when reading fails, so callers get the entries collected so far, or an
        // empty list, but never null.
        List<FileDescBo> boList = new ArrayList<FileDescBo>();
        try {
            ByteArrayInputStream byteAbs = new ByteArrayInputStream(str);
            // The bytes are decoded with the platform default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(byteAbs));
            String linStr = null;
            FileDescBo fBo = null;
            // Group name carried forward: each entry takes the most recent group header seen
            // before it, or "" if none came first.
            String curGroupName = "";
            while ((linStr = br.readLine()) != null) {
                if (linStr.toUpperCase().startsWith("#EXTINF")) {
                    // Text after the first comma; with no comma indexOf gives -1, so the whole
                    // line becomes the key.
                    String keyName = linStr.substring(linStr.indexOf(",") + 1);
                    if (keyName.endsWith("///")) {
                        // A title ending in "///" is a group header, not an entry; the last four
                        // characters are dropped, e.g. "News ///" (length 8) becomes "News".
                        curGroupName = keyName.substring(0, keyName.length() - 4);
                    } else {
                        fBo = new FileDescBo();
                        fBo.setFileName(keyName);
                        fBo.setmGroupName(curGroupName);
                    }
                } else if (linStr.toLowerCase().startsWith("http://")) {
                    // A URL line seen before any entry title is skipped.
                    if (fBo != null) {
                        fBo.setFileUrl(linStr);
                        boList.add(fBo);
                    }
                }
            }
            byteAbs.close();
            br.close();

        } catch (IllegalStateException e) {
            System.out.println("IllegalStateException 异常");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("IOException 异常");
            e.printStackTrace();
        }

        return boList;
    }

    // 解析xml配置文件
    public static ConfigBo parseXml(String xmlString) {
        ConfigBo bo = null;
        try {
            // The string is encoded as UTF-8 and declared as UTF-8 to the parser, so both sides
            // agree.
            InputStream xmlData = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
            XmlPullParser parse = Xml.newPullParser();
            parse.setInput(xmlData, "UTF-8");

            int eventType = parse.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        // Every other tag below writes into bo, so a Provider start tag must come
                        // before them.
                        if ("Provider".equals(parse.getName())) {
                            bo = new ConfigBo();
                        } else if ("PlaylistUrlTemplate".equals(parse.getName())) {
                            // Steps to the text event inside the element so getText returns its
                            // content.
                            parse.next();
                            bo.addmProgramUrl(parse.getText());
                        } else if ("LockedGroup".equals(parse.getName())) {
                            parse.next();
                            bo.setmLockGroupName(parse.getText());
                        } else if ("Background".equals(parse.getName())) {
                            parse.next();
                            bo.setmBackgroundUrl(parse.getText());
                        } else if ("Splash".equals(parse.getName())) {
                            parse.next();
                            bo.setmSplashUrl(parse.getText());
                        } else if ("LoginDialogInfo".equals(parse.getName())) {
                            parse.next();
                            bo.setmLogInfo(parse.getText());
                        } else if ("brocastMessage".equals(parse.getName())) {
                            parse.next();
                            bo.setmBroadcastStr(parse.getText());
                        } else if ("Stream".equals(parse.getName())) {
                            FileDescBo boTv = new FileDescBo();
                            // Name and group are taken by attribute position, not by attribute
                            // name, so their order in the XML matters.
                            boTv.setFileName(parse.getAttributeValue(0));
                            boTv.setmGroupName(parse.getAttributeValue(1));
                            parse.next();
                            boTv.setFileUrl(parse.getText());
                            bo.addTvBoToList(boTv);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;

                    default:
                        break;
                }
                // Advances past the current event; after a child's text was consumed above, this
                // moves on to its end tag.
                eventType = parse.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // A malformed document yields null, while an I/O or encoding error returns whatever
            // was built so far.
            bo = null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bo;
    }
}
