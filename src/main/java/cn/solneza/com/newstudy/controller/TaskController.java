/*
 * An empty class with no fields or methods.
 */
package cn.solneza.com.newstudy.controller;

public class TaskController {
}
